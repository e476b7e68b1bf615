package app.login.flow

/** The onboarding's close request, under the name the DI code registers its handler by (id 75). */
typealias HideDialogEvent = HideDialog
