package pages;

/**
 * Entry point of the fragment component that PagesFragment's Hilt base casts to; PagesFragment has no members to
 * inject, so it declares no inject method.
 */
public interface PagesEntryPoint {
}
