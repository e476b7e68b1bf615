package app.ui2

import android.view.View
import android.app.Activity
import android.widget.LinearLayout
import org.robolectric.Robolectric
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A double tap on a send or cancel button must act once: after one click every debounced view
 * waits half a second before it takes the next.
 */
@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest {

    /** Views shown in a started activity, so that their posted work runs on the main looper. */
    private fun shownViews(count: Int): List<View> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = LinearLayout(activity)
        val views = List(count) { View(activity).also(layout::addView) }
        activity.setContentView(layout)
        ShadowLooper.idleMainLooper()
        return views
    }

    @After
    fun reset() {
        DebouncedClickListener.canClick = true
    }

    @Test
    fun secondClickWithinTheDelayIsDropped() {
        val view = shownViews(1)[0]
        var clicks = 0
        view.setOnClickListener(DebouncedClickListener { clicks++ })

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun oneClickBlocksEveryDebouncedView() {
        val (send, cancel) = shownViews(2)
        val done = mutableListOf<String>()
        send.setOnClickListener(DebouncedClickListener { done += "send" })
        cancel.setOnClickListener(DebouncedClickListener { done += "cancel" })

        send.performClick()
        cancel.performClick()
        assertEquals(listOf("send"), done)
    }

    @Test
    fun aFailingActionStillUnblocksLaterClicks() {
        val view = shownViews(1)[0]
        var calls = 0
        view.setOnClickListener(DebouncedClickListener { calls++; if (calls == 1) error("boom") })

        runCatching { view.performClick() }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(2, calls)
    }
}
