package localization

import locale.LocaleConfig

/** Builds a locale from its IETF language tag. */
interface LocaleFactory {
    fun parseLanguageTag(languageTag: String): LocaleConfig
}
