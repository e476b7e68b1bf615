package app.login.flow

import app.events2.BaseEventViewModel

/**
 * The emitter an event handler gets: each state it is given becomes [viewModel]'s state. [kind]
 * tells apart the handler it was made for (1 user locale, 2 app locale, 3 hide dialog, 4 language
 * selected); all of them emit the same way.
 */
class EventEmitterLambda(
    private val kind: Int,
    private val viewModel: BaseEventViewModel<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(state: Any?) {
        (viewModel as BaseEventViewModel<Any?>).updateState(state)
    }
}
