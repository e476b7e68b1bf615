package app.sytalix.list;

/**
 * Entry point of the Forms V2 list screen; its Hilt base injects no members through it.
 */
public interface FormsV2ListFragmentEntryPoint {
}
