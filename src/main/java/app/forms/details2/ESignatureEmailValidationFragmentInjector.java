package app.forms.details2;

/**
 * Entry point of the e-signature e-mail validation screen; its Hilt base injects no members through it.
 */
public interface ESignatureEmailValidationFragmentInjector {
}
