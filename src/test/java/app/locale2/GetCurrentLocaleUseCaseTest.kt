/*
 * Sets the app's language through the platform LocaleManager and reads back the content language
 * that the use case picks from the supported list loaded from resources.
 */
package app.locale2

import android.app.LocaleManager
import android.os.LocaleList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provider.ResourceProvider
import app.database.ServiceWrapper
import core.DataRepository
import data.DataSourceImpl

/** The content language follows the app's language when the app supports it, else English. */
@RunWith(RobolectricTestRunner::class)
class GetCurrentLocaleUseCaseTest {

    private val context = RuntimeEnvironment.getApplication()
    private val resources = ResourceProvider(context)

    /** As the language picker sets it (AppCompatDelegate.setApplicationLocales does the same from an activity). */
    private fun setAppLocale(tag: String) {
        // Changes the application-wide locale list, so each assertion below follows the setting
        // made just before it.
        context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.forLanguageTags(tag)
    }

    private val supported = ServiceWrapper(DataRepository(DataSourceImpl(resources)))
    private val useCase = GetCurrentLocaleUseCase(supported, LocaleContextSource(LocaleContext(resources)))

    @Test
    fun followsTheAppLocaleWhenSupportedElseEnglish() = runBlocking {
        setAppLocale("fr-CA")
        // A supported language with an unsupported region falls back to the bare code, while zh-TW
        // below keeps its region in lower case.
        assertEquals("fr", useCase.getCurrentLocale().code)
        setAppLocale("zh-TW")
        assertEquals("zh-tw", useCase.getCurrentLocale().code)
        setAppLocale("tlh")
        // A language missing from the supported list yields English.
        assertEquals("en", useCase.getCurrentLocale().code)
    }
}
