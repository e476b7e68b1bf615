package menu;

/**
 * Entry point of the fragment component that FenraNexFragment's Hilt base casts to; FenraNexFragment has no members to
 * inject, so it declares no inject method.
 */
public interface SectionsMenuFragmentComponent {
}
