package app.flow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** The flow as a screen observes it: its loading runs off the main thread. */
fun <T> observe(flow: Flow<T>): Flow<T> = flow.flowOn(Dispatchers.IO)
