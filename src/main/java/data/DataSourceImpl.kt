package data

import app.attachments.util.AttachmentUtils
import app.locale.model.LocaleItem
import provider.ResourceProvider
import response.ApiResult
import response.ErrorResult
import response.GenericError
import response.Success
import java.util.Locale

/**
 * The languages the app can be shown in: those its resources and the platform's hold data for
 * (the asset manager's locales), each under the code the app uses (a bare language, "zh-cn" or
 * "zh-tw" for Chinese) and its name in its own language. An error when there are none.
 */
class DataSourceImpl(private val resourceProvider: ResourceProvider) {

    fun load(): ApiResult<List<LocaleItem>> {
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
        return if (items.isEmpty()) ErrorResult(GenericError) else Success(items)
    }
}
