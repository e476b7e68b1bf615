package app.login.flow

/** The onboarding's close request, as SuspendDispatcher's kind 11 picks it from the onboarding's events. */
typealias LocaleMarker = HideDialog
