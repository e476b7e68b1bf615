package app.coroutines3

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The app's hand-written suspend frames extend Kotlin's own SuspendLambda: called as suspend
 * functions they run their body once and hand back its result.
 */
class SuspendFramesTest {

    @Suppress("UNCHECKED_CAST")
    private fun constant(value: String?) = ConstantStringBlock(value, null) as suspend () -> String?

    @Test
    fun constantBlockYieldsItsValue() = runBlocking {
        assertEquals("ready", constant("ready")())
        assertNull(constant(null)())
    }

    @Test
    fun eachCallRunsAFreshFrame() = runBlocking {
        val block = constant("again")
        assertEquals("again", block())
        assertEquals("again", block())
    }

    @Test
    fun launchBlockCompletesWithoutAValue() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val block = LaunchBlock(1, null) as suspend () -> Any?
        assertNull(block())
    }
}
