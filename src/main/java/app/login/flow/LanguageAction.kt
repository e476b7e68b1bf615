package app.login.flow

/** What the language screen asks its view model to do. */
sealed class LanguageAction

/**
 * Applies the chosen language; [isLoading] is passed on as whether this finishes a sign-in, which
 * then completes with the language set.
 */
data class SetLoadingAction(val isLoading: Boolean) : LanguageAction()
