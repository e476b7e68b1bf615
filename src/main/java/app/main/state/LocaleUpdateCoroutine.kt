package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel
import java.util.Locale
import app.model.common.Language

/**
 * Persists a language change for the current school slug.
 * Emits an [UpdateLanguage] event so the translation bridge can refresh labels.
 */
internal class LocaleUpdateCoroutine(private val viewModel: MainActivityViewModel, private val locale: Locale) {
    /**
     * The cast throws if no slug is set yet; the language is saved before the event, so listeners
     * reacting to it read the persisted tag.
     */
    suspend fun invoke() {
        val schoolSlug = viewModel.schoolRepository.slug.value as String
        viewModel.languageRepository.saveLanguage(schoolSlug, locale.toLanguageTag())
        viewModel.events.emit(UpdateLanguage(Language(locale.getDisplayName(), locale.toLanguageTag())))
    }
}
