package com.branelor.pbis.behavior

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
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
 * Issue 23 and job 3.2, from the start: the guardian signs in to Rooms and picks Alex's Math 5;
 * the rooms menu's Activity log lists the incentives Alex was given there (Sam's Science 7 has
 * none, so its log stays empty); the behaviour screen's tabs show the rewards, the notes and the
 * log. (The menu lists no Behavior section yet: the mobile settings that switch it on are not
 * loaded at sign-in, so that test opens the screen's destination as the section would.)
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
    fun behaviorTabsShowRewardsNotesAndTheLog() {
        AppHost(File("target/test-screens/behavior"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signInAndPick("Alex Rivera", "Math 5")
            host.run("click cancelBtn")
            (host.activity as MainActivity).navController.navigate(R.id.behaviorFragment)
            host.waitFor("Homework pass")
            val overview = host.show("behavior overview")
            assertTrue(overview, overview.contains("Homework pass") && overview.contains("Lunch with the teacher"))

            host.run("click Notes")
            host.waitFor("Alex talked over others during group work.")
            val notes = host.show("behavior notes")
            assertTrue(notes, notes.contains("Alex helped a classmate with long division today."))
            assertFalse(notes, notes.contains("goggles"))

            host.run("click Activity log")
            host.waitFor("Interrupting")
            val log = host.show("behavior log")
            assertTrue(log, log.contains("Helping others") && log.contains("+5") && log.contains("-1"))
        }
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
