package app.event

import app.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the result of loading one school's events, then completes.
 */
class EventSuspendLambda(
    private val repository: EventRepository,
    private val schoolId: Long
) : suspend (FlowCollector<Result<List<*>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<List<*>>>) {
        collector.emit(repository.loadEvents(schoolId))
    }
}
