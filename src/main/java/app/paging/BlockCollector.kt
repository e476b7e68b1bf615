package app.paging

import kotlinx.coroutines.flow.FlowCollector

// Hands each value it is given to the block, one after the other.
class BlockCollector<T>(private val block: suspend (T) -> Unit) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        block(value)
    }
}
