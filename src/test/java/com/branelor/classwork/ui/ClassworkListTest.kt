package com.branelor.classwork.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The class menu's Classwork section lists the ward's assignments of the class chosen: the
 * Assigned tab those not turned in yet, the Submitted tab the turned-in ones; each row shows its
 * points.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class ClassworkListTest {

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString().contains(text)) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    /** Signs in to Rooms as the seeded guardian and opens the classwork of [ward]'s class [className]. */
    private fun AppHost.openClasswork(ward: String, className: String, prepare: () -> Unit = {}): ClassworkListFragment {
        start()
        synchronized(server.lock) { prepare() }
        (activity as MainActivity).mainViewModel.onSwitchChanged(true)
        settle(500)
        listOf("click Password", "type email dana.rivera@parents.example", "type password maple123", "click loginButton")
            .forEach { run(it) }
        settle(2000)
        run("scroll webView")
        run("click Accept")
        settle(1500)
        listOf("click menuButton", "click $ward", "click schoolDistrict", "click $className").forEach { run(it); settle(500) }
        run("click Classwork")
        settle(1500)
        return (activity as MainActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ClassworkListFragment>().first()
    }

    /** An assignment worth a fractional number of points shows them in its row. */
    @Test
    fun anAssignmentWorthFractionalPointsShowsThem() {
        AppHost(File("target/test-screens/classwork-points"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openClasswork("Alex Rivera", "Math 5") { host.server.store.need("assignments", "asg-1").addProperty("maxPoints", "7.5") }
            host.waitFor("Fractions practice set")
            val assigned = host.show("assigned")
            assertTrue(assigned, assigned.contains("\"7.5 points\""))
        }
    }

    @Test
    fun theTabsListTheWardsAssignedAndSubmittedClasswork() {
        AppHost(File("target/test-screens/classwork"), PrintStream(ByteArrayOutputStream())).use { host ->
            val fragment = host.openClasswork("Alex Rivera", "Math 5")
            host.waitFor("Fractions practice set")
            val assigned = host.show("assigned")
            assertTrue(assigned, assigned.contains("Fractions practice set") && assigned.contains("Due "))
            // Alex's Classroom assignment, not turned in either, shows its due date and no turn-in time.
            assertTrue(assigned, assigned.contains("Geometry warm-up") && !assigned.contains("Turned in"))

            // Alex has turned nothing in: the Submitted tab is empty, and Assigned lists it again.
            host.run("click Submitted")
            host.settle(2000)
            val submitted = host.show("submitted")
            assertFalse(submitted, submitted.contains("Fractions practice set"))
            host.run("click Assigned")
            host.waitFor("Fractions practice set")
            assertTrue(host.show("assigned again").contains("Fractions practice set"))

            // Alex turns it in elsewhere; pulling the list to refresh moves it to the Submitted tab.
            host.server.store.submissionFor("asg-1", "u-student-1")!!.addProperty("turnedIn", true)
            val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (pull.get(fragment.binding.ptrLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            host.settle(2000)
            assertFalse(host.show("refreshed").contains("Fractions practice set"))
            host.run("click Submitted")
            host.waitFor("Fractions practice set")
            assertTrue(host.show("submitted after refresh").contains("Turned in"))
        }
    }

    @Test
    fun aTurnedInAssignmentIsUnderSubmitted() {
        AppHost(File("target/test-screens/classwork-submitted"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openClasswork("Sam Rivera", "Science 7")
            host.settle(1500)
            assertFalse(host.show("assigned").contains("Science fair proposal"))
            host.run("click Submitted")
            host.waitFor("Science fair proposal")
            val submitted = host.show("submitted")
            assertTrue(submitted, submitted.contains("Science fair proposal") && submitted.contains("Turned in"))
        }
    }
}
