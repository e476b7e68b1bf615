package media.pages.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of loaded values turned into what one screen observes; the kind picks the turn. Kind 7 (the
 * notification settings' schools): whether any school has loaded. Other kinds pass the values on.
 */
class AdapterLoadStateFlow(private val source: Flow<Any?>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            collector.emit(
                when (kind) {
                    7 -> (value as? List<*>)?.isNotEmpty() == true
                    else -> value
                }
            )
        }
    }
}
