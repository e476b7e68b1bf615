package app.database

import locale.LanguageListSource

/**
 * The supported-languages use case that the language screens and GetCurrentLocaleUseCase take;
 * the component supplies ServiceWrapper over the languages' data source (data.DataSourceImpl).
 */
interface GetSupportedLocalesUseCase : LanguageListSource
