package app.ui2

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.retry
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.paging.BlockCollector

/**
 * Collects [flow] with [block] inside [z] for [lifecycleOwner] and [state].
 * With [useRestart] set, the flow is passed through [z] and collected with a [BlockCollector];
 * otherwise it is handed to [q].
 */
suspend fun <T> RepeatOnLifecycleJob(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    useRestart: Boolean,
    flow: Flow<T>,
    block: suspend (T) -> Unit,
) {
    // The block runs each time the owner reaches state and is cancelled when it drops below.
    lifecycleOwner.repeatOnLifecycle(state) {
        if (useRestart) {
            // The restart path wraps the flow with z before collecting through BlockCollector.
            flow.retry().collect(BlockCollector(block))
        } else {
            flow.collectLatest(block)
        }
    }
}
