package flowutils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest as collectLatestX

/** The coroutines' collectLatest into [collector]: a newer value cancels the work on the last one. */
suspend fun <T> Flow<T>.collectLatest(collector: FlowCollector<T>) = collectLatestX { collector.emit(it) }
