package app.flows

import app.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/** The values of the successful results, each new one once; failures are skipped. */
fun <T> Flow<Result<T>>.asUserFlow(): Flow<T> = mapNotNull { it.dataOrNull() }.distinctUntilChanged()
