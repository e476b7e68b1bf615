package provider

import android.content.Context
import androidx.core.os.LocaleListCompat
import com.branelor.app.R
import app.locale.framework.FrameworkLocale
import java.util.Locale

/** Gives the app's context, and turns the platform's locale lists into the app's locale models. */
class ResourceProvider(val context: Context) {

    /** The organization's name, which its app carries as the app's name. */
    fun getOrganizationName(): String = context.getString(R.string.app_name)

    /** The app's resources (strings in the app's current language). */
    val resources: android.content.res.Resources get() = context.resources

    companion object {

        /** The locales of [list], in its order of preference; empty when the list is empty. */
        fun toLocales(list: LocaleListCompat): List<Locale> = (0 until list.size()).mapNotNull { list.get(it) }

        /** The locale as the framework reports it: its name in its own language, its language and region. */
        fun toLocaleItem(locale: Locale): FrameworkLocale =
            FrameworkLocale(locale.getDisplayName(locale), locale.language, locale.country)
    }
}
