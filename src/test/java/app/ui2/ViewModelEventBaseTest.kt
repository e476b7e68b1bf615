/*
 * Collects ViewModelEventBase.events on Dispatchers.Main.immediate under Robolectric, calls
 * navigate and emitDismiss, and idles the main looper so both are delivered before the collector
 * is cancelled. Each item received is a MessageSentEvent wrapping a NavigateEvent or a ClearEvent.
 * The second test emits before any collector exists and expects nothing to arrive once one starts.
 */
package app.ui2

import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavDirections
import events.MessageSentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import u5.ClearEvent
import u5.NavigateEvent

/**
 * Navigation and dismissal reach the screen as one-shot events on the view model's main-thread
 * scope; nothing is kept for a screen that is not collecting.
 */
@RunWith(RobolectricTestRunner::class)
class ViewModelEventBaseTest {

    private class Screen : ViewModelEventBase()

    /**
     * A fixed NavDirections object, so the received NavigateEvent can be compared by equality.
     */
    private object ToDetails : NavDirections {
        override val actionId: Int = 7
        override val arguments: Bundle = Bundle()
    }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun navigateAndDismissReachACollectorInOrder() {
        val viewModel = Screen()
        val received = mutableListOf<Any>()
        val job = CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.events.collect { received += it }
        }
        // Idling here lets the collector subscribe before anything is emitted. An earlier emission
        // would be lost, as the second test shows.
        idleMain()

        viewModel.navigate(ToDetails)
        viewModel.emitDismiss()
        idleMain()
        job.cancel()

        assertEquals(2, received.size)
        val navigate = received[0] as MessageSentEvent<*>
        assertEquals(NavigateEvent(ToDetails), navigate.getContentIfNotHandled())
        assertSame(ClearEvent, (received[1] as MessageSentEvent<*>).getContentIfNotHandled())
        // Handled once: a second reader (a recreated screen) gets nothing.
        assertEquals(null, navigate.getContentIfNotHandled())
    }

    @Test
    fun eventSentWithoutCollectorIsLost() {
        val viewModel = Screen()
        viewModel.navigate(ToDetails)
        // The event is emitted and the looper idled while nothing collects, so nothing is waiting
        // when the collector below starts.
        idleMain()

        val received = mutableListOf<Any>()
        val job = CoroutineScope(Dispatchers.Main.immediate).launch {
            viewModel.events.collect { received += it }
        }
        idleMain()
        job.cancel()

        assertTrue(received.isEmpty())
    }
}
