package results

import app.result.Result
import app.result.Success
import dagger.internal.Preconditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

object ResultUtils {

    /**
     * The values of the successful results of [results], in order; a failed result brings no value,
     * so what was shown last stays.
     */
    fun toResultFlow(results: Flow<Result<*>>): Flow<Any?> =
        results.filterIsInstance<Success<*>>().map { it.value }

    /** Checks that Retrofit built the service (a null one throws, as a provider's null result does). */
    fun <T : Any> checkService(service: T): T = Preconditions.checkNotNullFromProvides(service)
}
