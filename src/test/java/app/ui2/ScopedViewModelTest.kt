/*
 * Counter is a ScopedViewModel whose createInitialState returns its constructor value and counts
 * its own calls. The tests use it to check when the initial state is made, that stateFlow follows
 * the mutable state, and that an action left unhandled changes nothing.
 */
package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The state of a [ScopedViewModel] starts from createInitialState, once, after the subclass is built. */
class ScopedViewModelTest {

    private class Counter(private val start: Int) : ScopedViewModel<Int, String>() {
        var created = 0

        override fun createInitialState(): Int {
            created++
            return start
        }
    }

    @Test
    fun initialStateIsBuiltLazilyFromTheSubclassAndOnlyOnce() {
        val viewModel = Counter(5)
        // Nothing has read the state yet, so createInitialState has not run.
        assertEquals(0, viewModel.created)

        assertEquals(5, viewModel.stateFlow.value)
        assertEquals(5, viewModel.state.value)
        // Reading both stateFlow and state ran createInitialState only once, so both share one
        // state that is built on first use.
        assertEquals(1, viewModel.created)
    }

    @Test
    fun readOnlyStateFlowFollowsTheMutableState() {
        val viewModel = Counter(1)
        viewModel.state.value = 2
        assertEquals(2, viewModel.stateFlow.value)
        assertSame(viewModel.state, viewModel.state)
    }

    @Test
    fun actionsThatASubclassDoesNotHandleLeaveTheStateAlone() {
        val viewModel = Counter(3)
        viewModel.handleAction("refresh")
        assertEquals(3, viewModel.stateFlow.value)
    }
}
