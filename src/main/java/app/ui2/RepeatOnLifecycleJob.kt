package app.ui2

import Db.q
import Db.z
import Hb.z
import If.m0_2
import androidx.lifecycle.A_2
import androidx.lifecycle.J_2
import app.paging.BlockCollector

/**
 * Collects [flow] with [block] inside [z] for [lifecycleOwner] and [state].
 * With [useRestart] set, the flow is passed through [z] and collected with a [BlockCollector];
 * otherwise it is handed to [q].
 */
suspend fun <T> RepeatOnLifecycleJob(
    lifecycleOwner: J_2,
    state: A_2,
    useRestart: Boolean,
    flow: m0_2<T>,
    block: suspend (T) -> Unit,
) {
    // The block runs each time the owner reaches state and is cancelled when it drops below.
    lifecycleOwner.z(state) {
        if (useRestart) {
            // The restart path wraps the flow with z before collecting through BlockCollector.
            flow.z().c(BlockCollector(block))
        } else {
            flow.q(block)
        }
    }
}
