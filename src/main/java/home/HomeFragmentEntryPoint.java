package home;

/**
 * Entry point of the fragment component that HomeFragment's Hilt base casts to; HomeFragment has no members to
 * inject, so it declares no inject method.
 */
public interface HomeFragmentEntryPoint {
}
