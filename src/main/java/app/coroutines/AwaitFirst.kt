package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Suspends until [flow] emits its first value and returns it; later values are not collected. */
suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()
