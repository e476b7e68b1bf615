package locale

import app.locale.model.LocaleItem
import app.result.Result
import app.result.Success

/** Gives the languages the app can be shown in. */
interface LanguageListSource {

    /** The supported languages, or a Failure when they can't be had. */
    suspend fun fetchData(): Result<List<LocaleItem>>

    /** The supported languages; empty when fetchData fails. */
    suspend operator fun invoke(): List<LocaleItem> = (fetchData() as? Success<List<LocaleItem>>)?.value.orEmpty()
}
