/*
 * Emits once to a collector the safeApiCall-wrapped result of the terms-of-use request.
 */
package auth

import kotlinx.coroutines.flow.FlowCollector
import app.util.safeApiCall

class FetchSessionFlow(private val repository: AuthRepository) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(safeApiCall { FetchSessionRequest(repository).run() })
    }
}
