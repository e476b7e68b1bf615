package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The values of a lookup flow that succeeded; a failed lookup leaves null, which is dropped. */
fun <T : Any> Flow<T?>.filterSuccess(): Flow<T> = filterNotNull()
