package quarerio;

/**
 * Entry point of the fragment component that StaffDetailBottomSheet's Hilt base casts to; the base
 * injects the sheet's dependency itself, so no inject method is declared.
 */
public interface StaffDetailBottomSheetGeneratedInjector {
}
