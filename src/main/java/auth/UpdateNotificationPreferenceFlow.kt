/*
 * Emits to a collector the safeApiCall-wrapped result of sending one notification preference
 * change through UpdateNotificationPreferenceRequest.
 */
package auth

import kotlinx.coroutines.flow.FlowCollector
import app.util.safeApiCall

class UpdateNotificationPreferenceFlow(
    private val repository: AuthRepository,
    private val preferenceName: String,
    private val preferenceGroup: String,
    private val enabled: Boolean
) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        // A new request is built on each collect, so collecting twice sends the change twice.
        collector.emit(
            safeApiCall {
                UpdateNotificationPreferenceRequest(
                    repository,
                    preferenceName,
                    preferenceGroup,
                    enabled
                ).run()
            }
        )
    }
}
