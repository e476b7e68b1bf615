package app.login.flow

import app.model.common.Language

/** Sent once the chosen [language] is saved, so the screen can close and apply it. */
data class LanguageSelectedEvent(val language: Language)
