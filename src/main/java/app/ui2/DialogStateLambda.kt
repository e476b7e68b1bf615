package app.ui2

import If.l0_2
import If.q0_2

class DialogStateLambda(
    private val owner: ScopedViewModel,
    private val mode: Int
) : () -> Any {
    /**
     * Mode 0 wraps loadData, any other mode wraps the event flow.
     */
    override operator fun invoke(): Any = when (mode) {
        0 -> q0_2.c(owner.loadData())
        else -> l0_2(owner.getEventFlow())
    }
}
