package app.login.flow

/** Asks the translations onboarding to close its dialog. */
object HideDialog : LanguageEvent
