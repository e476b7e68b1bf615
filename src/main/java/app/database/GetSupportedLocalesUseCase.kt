package app.database

import locale.LanguageListSource

/**
 * The supported-languages use case that the language screen takes; the component supplies the
 * implementation (it reads the list from where the app keeps it).
 */
interface GetSupportedLocalesUseCase : LanguageListSource
