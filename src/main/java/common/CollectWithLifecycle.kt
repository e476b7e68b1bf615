package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui2.observeWhenStarted
import kotlinx.coroutines.flow.Flow

/** Collects the flow while [lifecycleOwner] is at least in [state] ([observeWhenStarted]). */
fun <T> Flow<T>.collectWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    observer: suspend (T) -> Unit
) = observeWhenStarted(lifecycleOwner, state, observer)

/** Collects [flow] with [block] while [owner] is at least started ([observeWhenStarted]). */
fun <T> observeWhenStarted(flow: Flow<T>, owner: LifecycleOwner, block: suspend (T) -> Unit) =
    flow.observeWhenStarted(owner, observer = block)
