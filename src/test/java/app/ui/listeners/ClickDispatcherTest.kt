/*
 * Builds a ClickDispatcher from an id, a kind and one module's callback object, then calls onClick
 * with a null view. Each callback records its module and the id it received in calls. Four
 * callback interfaces with different method names are each reached. Kind 12 does nothing, and a
 * kind whose expected callback type does not match the object throws ClassCastException.
 */
package app.ui.listeners

import org.junit.Assert.assertEquals
import org.junit.Test

/** A shared click listener reaches the binding through its module's callback, with the view's id. */
class ClickDispatcherTest {

    /**
     * JUnit 4 builds a new test instance for each test, so calls starts empty every time. The
     * empty-list check in the ignored-click test relies on this.
     */
    private val calls = mutableListOf<String>()

    private val chat = object : app.callback.ChatClickHandler {
        override fun onClick(sourceId: Int) { calls += "chat $sourceId" }
    }
    private val settings = object : callback.ClickListener {
        override fun onClick(sourceId: Int) { calls += "settings $sourceId" }
    }
    private val streams = object : listener.ClickHandler {
        override fun _internalCallbackOnClick(sourceId: Int) { calls += "streams $sourceId" }
    }
    private val directory = object : callback.ObservableBinding {
        override fun handleClick(sourceId: Int) { calls += "directory $sourceId" }
    }

    @Test
    fun kindSelectsTheModuleCallbackAndTagIsPassedOn() {
        ClickDispatcher(3, 4, chat).onClick(null)
        ClickDispatcher(1, 13, settings).onClick(null)
        ClickDispatcher(2, 15, streams).onClick(null)
        ClickDispatcher(1, 16, directory).onClick(null)
        assertEquals(listOf("chat 3", "settings 1", "streams 2", "directory 1"), calls)
    }

    @Test
    fun wardBannerKindIgnoresTheClick() {
        ClickDispatcher(1, 12, chat).onClick(null)
        assertEquals(emptyList<String>(), calls)
    }

    @Test(expected = ClassCastException::class)
    fun aBindingOfAnotherModuleIsAFault() {
        ClickDispatcher(1, 17, chat).onClick(null)
    }
}
