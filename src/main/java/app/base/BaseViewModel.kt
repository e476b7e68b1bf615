package app.base

import androidx.lifecycle.LifecycleOwner
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.flow.Flow
import app.ui2.observeWhenStarted as observeFlowWhenStarted

/** The screens' base view model, under the name the behaviour screens give it by. */
typealias BaseViewModel = ViewModelEventBase

/** Collects [flow] with [observer] while [owner] is at least started ([Flow.observeFlowWhenStarted]). */
fun <T> observeWhenStarted(flow: Flow<T>, owner: LifecycleOwner, observer: suspend (T) -> Unit) =
    flow.observeFlowWhenStarted(owner, observer = observer)
