package app.locale2

import app.locale.model.LocaleItem

/** The language the app shows its content in. */
interface CurrentLocaleUseCase {
    suspend fun getCurrentLocale(): LocaleItem
}
