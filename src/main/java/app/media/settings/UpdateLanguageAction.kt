package app.media.settings

import app.model.common.Language

/** A language chosen in the settings' language sheet. */
class UpdateLanguageAction(val language: Language)
