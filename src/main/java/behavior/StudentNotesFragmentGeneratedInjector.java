package behavior;

/**
 * Entry point of the student notes screen; its Hilt base injects no members through it.
 */
public interface StudentNotesFragmentGeneratedInjector {
}
