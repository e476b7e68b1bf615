package schoolsmenu;

/**
 * Entry point of the fragment component that SchoolsMenuBottomSheetDialog's Hilt base casts to; SchoolsMenuBottomSheetDialog has no members to
 * inject, so it declares no inject method.
 */
public interface SchoolsMenuEntryPoint {
}
