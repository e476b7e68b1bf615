package app.forms.details2;

/**
 * Entry point of the Forms V2 details screen; its Hilt base injects no members through it.
 */
public interface FormV2DetailsFragmentInjector {
}
