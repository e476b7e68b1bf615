package forms;

/**
 * Entry point of the class form details screen; its Hilt base injects no members through it.
 */
public interface EnabledCallbackOwner {
}
