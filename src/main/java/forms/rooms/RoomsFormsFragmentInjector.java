package forms.rooms;

/**
 * Entry point of the class forms screen; its Hilt base injects no members through it.
 */
public interface RoomsFormsFragmentInjector {
}
