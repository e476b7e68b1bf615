package app.locale2

import app.attachments.util.AttachmentUtils
import app.locale.framework.FrameworkLocale
import app.locale.model.LocaleItem
import provider.ResourceProvider

/**
 * What the current-locale use case reads: the app's context, and the localizer that turns the
 * framework's locales into the app's language codes.
 */
class LocaleContext(val contextHolder: ResourceProvider) {

    val localizer: Localizer = Localizer

    object Localizer {
        fun localizeLocales(frameworkLocales: List<FrameworkLocale>): ArrayList<LocaleItem> =
            AttachmentUtils.localizeLocales(ArrayList(frameworkLocales))
    }
}

/** Holds the [LocaleContext] that [GetCurrentLocaleUseCase] reads as its repository's `secondary`. */
class LocaleContextSource(val secondary: LocaleContext)
