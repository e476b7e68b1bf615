package news;

/**
 * Entry point of the fragment component that NewsFragment's Hilt base casts to; NewsFragment has no members to
 * inject, so it declares no inject method.
 */
public interface NewsFragmentComponent {
}
