package forms.rooms;

/**
 * Entry point of the pending class forms list; its Hilt base injects no members through it.
 */
public interface RoomsPendingFormsFragmentInjector {
}
