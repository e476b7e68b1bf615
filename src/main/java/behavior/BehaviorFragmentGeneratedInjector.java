package behavior;

/**
 * Entry point of the behaviour screen; its Hilt base injects no members through it.
 */
public interface BehaviorFragmentGeneratedInjector {
}
