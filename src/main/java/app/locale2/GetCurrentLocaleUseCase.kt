/*
 * Picks the app's current language from a fetched list of supported locales. If that list can't be
 * fetched, the answer is a fixed English item. Otherwise the app-level locales are tried first,
 * then the system locales, then a supported "en" entry, then the fixed English item. Both
 * resolvers cast repository.secondary to LocaleContext and its contextHolder to ResourceProvider
 * to reach the Android Context, so other runtime types throw ClassCastException.
 */
package app.locale2

import androidx.core.app.LocaleManagerCompat
import app.database.ServiceWrapper
import app.locale.model.LocaleItem
import app.result.Failure
import app.result.Result
import app.result.Success
import provider.ResourceProvider
import app.locale2.LocaleContext as ChatThreadRepositoryHolder

class GetCurrentLocaleUseCase(
    private val getSupportedLocales: ServiceWrapper,
    private val repository: LocaleContextSource
) : CurrentLocaleUseCase {

    companion object {

        /**
         * The last resort, used even when the supported list itself has no "en" entry.
         */
        private val ENGLISH = LocaleItem("English", "en")

        /**
         * Matches exact code strings and takes the first hit; "de" against a list holding only
         * "en" gives Failure.
         */
        private fun findLocale(code: String, supportedLocales: List<LocaleItem>) : Result<LocaleItem> =
            supportedLocales.firstOrNull { it.code == code }?.let {  Success(it) } ?: Failure()
    }

    private suspend fun resolveAppLocale(supportedLocales: List<LocaleItem>) : Result<LocaleItem> =
        with(repository.secondary as ChatThreadRepositoryHolder) {
            val context = (contextHolder as ResourceProvider).context

            // Only the first localized locale is checked; if it is unsupported, the result is
            // Failure, and later entries are not tried.
            localizer.localizeLocales(
                ResourceProvider.toLocales(LocaleManagerCompat.getApplicationLocales(context))
                    .map { ResourceProvider.toLocaleItem(it) }
            ).let { if (it.isEmpty()) Failure() else findLocale(it.first().code, supportedLocales) }
        }

    private suspend fun resolveSystemLocale(supportedLocales: List<LocaleItem>) : Result<LocaleItem> =
        with(repository.secondary as ChatThreadRepositoryHolder) {
            val context = (contextHolder as ResourceProvider).context

            localizer.localizeLocales(
                ResourceProvider.toLocales(LocaleManagerCompat.getSystemLocales(context))
                    .map { ResourceProvider.toLocaleItem(it) }
            ).let { if (it.isEmpty()) Failure() else findLocale(it.first().code, supportedLocales) }
        }

    override suspend fun getCurrentLocale(): LocaleItem {

        val supportedLocales = when (val supportedResult =
            getSupportedLocales.fetchData()) {
            is Failure -> {

                return ENGLISH
            }
            is Success -> {
                supportedResult.value
            }
        }

        // App locale first, then the system locale, then English
        return resolveAppLocale(supportedLocales).ifError { resolveSystemLocale(supportedLocales) }.ifError { findLocale("en", supportedLocales) }.let {
            // Failure here means no resolver matched and "en" is not in the supported list.
            when (it) {
                is Failure -> ENGLISH
                is Success -> it.value
            }
        }
    }

    /** The app's current language as a [java.util.Locale]. */
    suspend fun currentLocale(): java.util.Locale = java.util.Locale.forLanguageTag(getCurrentLocale().code)
}
