/*
 * Runs a language-selection block for an event while holding the Mutex on the source view model,
 * so these blocks run one at a time.
 */
package app.login.flow

import app.events2.BaseEventViewModel
import kotlinx.coroutines.sync.withLock

internal class LanguageSelectedHandler(
    private val source: BaseEventViewModel<TranslationsOnboardingState>,
    private val block: suspend (OnLanguageSelected, EventEmitterLambda) -> Unit
) {
    suspend operator fun invoke(event: LanguageEvent?) {
        source.scope.withLock {
            // The event must be an OnLanguageSelected; any other event, or null, fails the cast.
            block(
                event as OnLanguageSelected,
                EventEmitterLambda(4, source)
            )
        }
    }
}
