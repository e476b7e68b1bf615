package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The flow's current value: its first emission. */
suspend fun <T> Flow<T>.await(): T = first()
