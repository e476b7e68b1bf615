package livefeed;

/**
 * Entry point of the fragment component that LiveFeedFragment's Hilt base casts to; LiveFeedFragment has no members to
 * inject, so it declares no inject method.
 */
public interface LiveFeedFragmentEntryPoint {
}
