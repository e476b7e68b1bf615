package events

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A one-shot event is handed out once, so a screen recreated on rotation does not act on it twice. */
class MessageSentEventTest {

    @Test
    fun contentIsHandedOutOnceAndStaysReadable() {
        val event = MessageSentEvent("open", false)
        assertFalse(event.hasBeenHandled)
        assertEquals("open", event.getContentIfNotHandled())
        assertTrue(event.hasBeenHandled)
        assertNull(event.getContentIfNotHandled())
        assertEquals("open", event.content)
    }

    @Test
    fun eventCreatedAsHandledHandsOutNothing() {
        val event = MessageSentEvent(42, true)
        assertNull(event.getContentIfNotHandled())
        assertEquals(42, event.content)
    }
}
