package flows

import kotlinx.coroutines.flow.Flow

/**
 * Hands each value of the flow to [action] in turn, for as long as the caller's scope runs (the
 * screens call it inside their view's repeatOnLifecycle block).
 */
suspend fun <T> Flow<T>.collectLifecycleFlow(action: suspend (T) -> Unit) = collect { action(it) }
