/*
 * Emits true to the collector when the current locale's code is anything other than "en", and
 * false otherwise.
 */
package streams

import kotlinx.coroutines.flow.FlowCollector
import locale.CurrentLocaleUseCase

class LanguageCheckCoroutine(private val source: CurrentLocaleUseCase) {
    suspend fun run(collector: FlowCollector<Boolean>) {
        val localeItem = source.getCurrentLocale()
        val notEnglish = localeItem.code != "en"
        collector.emit(notEnglish)
    }
}
