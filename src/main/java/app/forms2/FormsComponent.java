package app.forms2;

/**
 * Entry point of the fragment component that FormsFragment's Hilt base casts to; FormsFragment has no members to
 * inject, so it declares no inject method.
 */
public interface FormsComponent {
}
