package app.chat.threadinfo

/**
 * The translation switch was flipped: [languageCode] is true when the thread's messages are to be
 * shown translated for the signed-in user.
 */
data class SelectedLanguageState(val languageCode: Boolean) : LanguageSelectionState

/** The switch's listener names the flip by what it does. */
typealias TranslateToggled = SelectedLanguageState
