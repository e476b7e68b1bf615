package app.wards

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The first value that the flow gives. */
suspend fun <T> Flow<T>.firstValue(): T = first()
