package app.locale2

import app.attachments.util.AttachmentUtils
import app.database.GetSupportedLocalesUseCase
import app.locale.model.LocaleItem
import app.result.Failure
import app.result.Result
import app.result.Success
import provider.ResourceProvider
import java.util.Locale

/**
 * The languages the app can be shown in: those its resources and the platform's hold data for
 * (the asset manager's locales), each under the code the app uses (a bare language, "zh-cn" or
 * "zh-tw" for Chinese) and its name in its own language. A Failure when there are none.
 */
class PlatformSupportedLocalesUseCase(
    private val resourceProvider: ResourceProvider
) : GetSupportedLocalesUseCase {

    override suspend fun fetchData(): Result<List<LocaleItem>> {
        val locales = resourceProvider.context.assets.locales
            .map { Locale.forLanguageTag(it) }
            .filter { it.language.isNotEmpty() }
            // Only Chinese keeps its region in the app's codes, so only its name shows it.
            .map { if (it.language == "zh") Locale(it.language, it.country) else Locale(it.language) }
            .map { ResourceProvider.toLocaleItem(it) }
        val items = AttachmentUtils.localizeLocales(ArrayList(locales))
            .map { it.copy(displayName = it.displayName.replaceFirstChar { c -> c.titlecase(Locale.forLanguageTag(it.code)) }) }
            .distinctBy { it.code }
            .sortedBy { it.code }
        return if (items.isEmpty()) Failure() else Success(items)
    }
}
