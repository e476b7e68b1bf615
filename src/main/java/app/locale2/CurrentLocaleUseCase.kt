package app.locale2

import app.locale.model.LocaleItem

/** The language the app shows its content in. */
interface CurrentLocaleUseCase {
    suspend fun getCurrentLocale(): LocaleItem

    /** The same language, for callers that invoke the use case itself. */
    suspend operator fun invoke(): LocaleItem = getCurrentLocale()
}
