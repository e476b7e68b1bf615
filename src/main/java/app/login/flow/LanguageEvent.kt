package app.login.flow

/** Something that happened to the app's or the user's language, handled by the onboarding. */
interface LanguageEvent
