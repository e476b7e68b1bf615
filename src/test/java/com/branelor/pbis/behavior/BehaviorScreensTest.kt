package com.branelor.pbis.behavior

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
 * Job 3.2 (and 20.4), from the start: the guardian signs in to Rooms and picks Alex's Math 5; the
 * rooms menu's Activity log lists the incentives Alex was given there, newest first; Sam's
 * Science 7 has none, so its log stays empty.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class BehaviorScreensTest {

    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    private fun AppHost.signInAndPick(ward: String, className: String) {
        listOf("click branelorSwitch", "click Password", "type email dana.rivera@parents.example", "type password maple123",
            "click loginButton", "wait 2000", "click Accept", "wait 2000", "click menuButton", "wait 1000",
            "click $ward", "click schoolDistrict").forEach { run(it) }
        waitFor(className)
        run("click $className")
        waitFor("Class info")
    }

    @Test
    fun roomsMenuOpensTheActivityLog() {
        AppHost(File("target/test-screens/behavior-log"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signInAndPick("Alex Rivera", "Math 5")
            host.run("click activityLogBtn")
            host.waitFor("On task")
            val log = host.show("activity log")
            assertTrue(log, log.contains("On task") && log.contains("Alex stayed on task through the whole fractions lesson."))

            host.run("click menuButton")
            host.waitFor("Sam Rivera")
            host.run("click Sam Rivera")
            host.run("click cbRoomsMenuToggle")
            host.waitFor("Science 7")
            host.run("click Science 7")
            host.waitFor("Class info")
            host.run("click activityLogBtn")
            host.settle(2000)
            val empty = host.show("activity log, no incentives")
            assertFalse(empty, empty.contains("On task") || empty.contains("Helping others"))
        }
    }
}
