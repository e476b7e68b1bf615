package app.login.flow

import app.events2.BaseEventViewModel
import com.branelor.auth.login.ui.TranslationsOnboardingEvent
import kotlinx.coroutines.sync.withLock

/**
 * Runs the selection block while holding the source's lock, so two language selections never run
 * the block at the same time.
 */
internal class LanguageSelectedHandler(
    private val source: BaseEventViewModel<LanguageUiState>,
    private val block: suspend (TranslationsOnboardingEvent.OnLanguageSelected, EventEmitterLambda<TranslationsOnboardingEvent>) -> Unit
) {
    suspend operator fun invoke(event: TranslationsOnboardingEvent?) {
        source.scope.withLock {
            block(
                event as TranslationsOnboardingEvent.OnLanguageSelected,
                EventEmitterLambda(4, source)
            )
        }
    }
}
