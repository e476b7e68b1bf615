package behavior;

/**
 * Entry point of the behaviour activity log screen; its Hilt base injects no members through it.
 */
public interface BehaviorActivityLogFragmentGeneratedInjector {
}
