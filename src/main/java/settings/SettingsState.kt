package settings

import app.locale.model.LocaleItem

/** The settings screen's state: whether the languages are still loading, the list, the current one. */
data class SettingsState(
    val isLoading: Boolean,
    val languages: List<LocaleItem>?,
    val selectedLanguage: LocaleItem?,
)
