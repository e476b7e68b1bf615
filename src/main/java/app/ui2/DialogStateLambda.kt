package app.ui2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DialogStateLambda(
    private val owner: ScopedViewModel<*, *>,
    private val mode: Int
) : () -> Any {
    /**
     * Mode 0 holds createInitialState, any other mode wraps the state flow.
     */
    override operator fun invoke(): Any = when (mode) {
        0 -> MutableStateFlow(owner.createInitialState())
        else -> owner.getState().asStateFlow()
    }
}
