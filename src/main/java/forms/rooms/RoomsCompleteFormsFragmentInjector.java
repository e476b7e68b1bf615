package forms.rooms;

/**
 * Entry point of the completed class forms list; its Hilt base injects no members through it.
 */
public interface RoomsCompleteFormsFragmentInjector {
}
