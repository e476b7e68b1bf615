/*
 * Emits once to a collector the safeApiCall-wrapped result of sending timeZone through
 * UpdateTimeZoneRequest; it leaves the repository's timeZone state unchanged.
 */
package auth

import kotlinx.coroutines.flow.FlowCollector
import app.util.safeApiCall

class UpdateTimeZoneFlow(
    private val repository: AuthRepository,
    private val timeZone: String
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(
            safeApiCall {
                UpdateTimeZoneRequest(
                    repository,
                    timeZone
                ).run()
            }
        )
    }
}
