package settings;

/**
 * Entry point of the terms of use screen; its Hilt base injects no members through it.
 */
public interface ConsultTermsOfUseEntryPoint {
}
