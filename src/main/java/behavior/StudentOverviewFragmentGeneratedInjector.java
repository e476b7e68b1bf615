package behavior;

/**
 * Entry point of the student overview screen; its Hilt base injects no members through it.
 */
public interface StudentOverviewFragmentGeneratedInjector {
}
