/*
 * Serves as a flow body: it loads schools once, then streams every later cache state as Success,
 * or emits a single failure and completes.
 */
package app.school

import app.result.Success
import app.result.Result
import app.extensions.isSuccess
import schools.School
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class SchoolSuspendLambda(
    private val repository: SchoolRepository,
    private val schoolId: Long
) : suspend (FlowCollector<Result<List<School>>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<List<School>>>) {
        val result = repository.loadSchool(schoolId)
        // StateFlow replays its current value, so the loaded list reaches the collector from the
        // cache stream rather than from result.
        if (result.isSuccess()) {
            // After a successful load, keep following the local cache
            collector.emitAll(
                repository.local.cache.state.asStateFlow().map { Success(it) }
            )
        } else {
            collector.emit(result)
        }
    }
}
