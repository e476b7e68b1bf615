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
import stubs.server.a
import stubs.server.str
import stubs.server.strs
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * Jobs 20.1-20.3: the rooms menu's Behavior section (shown when the school's mobile settings turn
 * behaviour on) opens tabs: the overview's rewards, the notes (one opened at a time) and the log.
 *
 * Job 3.2 (and 20.4), from the start: the guardian signs in to Rooms and picks Alex's Math 5; the
 * rooms menu's Activity log lists the incentives Alex was given there, newest first; then the log
 * of Sam's Science 7 opens from the menu again with Sam's incentive there, not Alex's.
 *
 * Job 20.5: the open note's reply is sent in chat to the note's author and the thread opens.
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
            "click loginButton", "wait 2000", "scroll webView", "click Accept", "wait 2000", "click menuButton", "wait 1000",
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
            host.waitFor("Sam set up the lab bench for the whole group.")
            val second = host.show("activity log, Science 7")
            assertTrue(second, second.contains("Helping others") && !second.contains("On task"))
        }
    }

    private fun AppHost.openBehavior() {
        run("click menuButton")
        waitFor("Behavior")
        run("click Behavior")
        waitFor("Lunch with the teacher")
    }

    /** The row (card) that shows [text], and whether its expand icon shows (a closed note). */
    private fun AppHost.closed(text: String): Boolean {
        fun View.find(): View? = if (this is TextView && isShown && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        var row: View? = activity.window.decorView.find()
        while (row != null && row !is androidx.cardview.widget.CardView) row = row.parent as? View
        return row!!.findViewById<View>(com.branelor.app.R.id.imageView3)!!.isShown
    }

    @Test
    fun behaviorTabsShowRewardsNotesAndLog() {
        AppHost(File("target/test-screens/behavior-tabs"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signInAndPick("Alex Rivera", "Math 5")
            host.openBehavior()
            val overview = host.show("overview")
            assertTrue(overview, overview.contains("Lunch with the teacher") && overview.contains("Homework pass"))
            host.run("click Notes")
            host.waitFor("Alex talked over others during group work.")
            val notes = host.show("notes")
            assertTrue(notes, notes.indexOf("Dec 12, 2026") in 0 until notes.indexOf("Dec 9, 2026"))
            assertFalse(notes, notes.contains("Sam forgot goggles"))
            host.run("click Activity log")
            host.waitFor("On task")
            val log = host.show("log")
            assertTrue(log, log.contains("Helping others") && log.contains("Interrupting"))
        }
    }

    @Test
    fun aRewardOrLogEntryThatKeepsItsIdButChangesIsDrawnAgain() {
        // Now within reach: the same reward, shown as reachable.
        val reward = uimodels.RewardUI("r1", "Homework pass", 40, "pass.png", false)
        assertFalse(behavior.StudentNoteAdapter.DIFF_CALLBACK.areContentsTheSame(reward, reward.copy(selected = true)))
        val entry = com.branelor.pbis.behavior.model.NoteEntryUI("n1", "On task", 5, "Stayed on task.", "star", "positive")
        assertFalse(behavior.BehaviorAdapter.diffCallback.areContentsTheSame(entry, entry.copy(amount = 10)))
    }

    @Test
    fun openingANoteClosesTheOthers() {
        AppHost(File("target/test-screens/behavior-notes"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.signInAndPick("Alex Rivera", "Math 5")
            host.openBehavior()
            host.run("click Notes")
            host.waitFor("Alex talked over others during group work.")
            // Each change of the user, ward or class loads the tab again (the newest note opens):
            // let the loads that the sign-in started end first.
            host.settle(2000)
            // The newest note starts open; the first closed note's expand icon opens that one alone.
            assertFalse(host.closed("Alex talked over others during group work."))
            host.run("click imageView3")
            host.settle(500)
            assertFalse(host.closed("Alex stayed on task through the whole fractions lesson."))
            assertTrue(host.closed("Alex talked over others during group work."))
            assertTrue(host.closed("Alex helped a classmate with long division today."))
            // The open note's Cancel (its reply's) closes it.
            host.run("click Cancel")
            host.settle(500)
            assertTrue(host.closed("Alex stayed on task through the whole fractions lesson."))
        }
    }

    @Test
    fun schoolWithoutBehaviorHasNoBehaviorSection() {
        AppHost(File("target/test-screens/behavior-off"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            host.server.store.root.getAsJsonObject("client").getAsJsonObject("mobileSettings").addProperty("enabledBehavior", false)
            host.signInAndPick("Alex Rivera", "Math 5")
            host.run("click menuButton")
            host.waitFor("Messages")
            val menu = host.show("rooms menu, behaviour off")
            assertTrue(menu, menu.contains("Messages") && !menu.contains("\"Behavior\""))
        }
    }

    /** How many shown text views read [text]. */
    private fun AppHost.countShown(text: String): Int {
        fun View.count(): Int = (if (this is TextView && isShown && this.text.toString() == text) 1 else 0) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).sumOf { g.getChildAt(it).count() } } ?: 0)
        return activity.window.decorView.count()
    }

    /** The shown view with [id], once one shows (the open note's reply button, the thread's list). */
    private fun AppHost.shown(id: Int): View? {
        fun View.find(): View? = if (this.id == id && isShown) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        repeat(50) { activity.window.decorView.find()?.let { return it }; settle(200) }
        return null
    }

    /**
     * Job 20.5: the open note's reply goes to its author in chat. Send stays disabled for a reply
     * under 5 characters. With no thread yet between the guardian and Jordan Lee, the reply to
     * Alex's newest note creates one in Math 5, is posted there as the note's message (the student,
     * the date and the reply in quotes, below the note's card) and the thread opens; a second reply finds that thread.
     */
    @Test
    fun replyToANoteIsSentInChatAndOpensTheThread() {
        AppHost(File("target/test-screens/behavior-reply"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val store = host.server.store
            store.list("chatThreads").remove(store.byId("chatThreads", "thread-1"))
            host.signInAndPick("Alex Rivera", "Math 5")
            host.openBehavior()
            host.run("click Notes")
            host.waitFor("Alex talked over others during group work.")
            host.settle(2000)
            host.run("type inputField2 ok")
            assertFalse(host.shown(com.branelor.app.R.id.secondaryButton2)!!.isEnabled)

            val guardian = store.user("u-guardian-1")!!
            fun threads() = store.threadsOf(guardian).filter { it.a("participants").strs().toSet() == setOf("u-teacher-1", "u-guardian-1") }
            for (reply in listOf("Thanks, we will talk about it at home.", "He apologised to the group today.")) {
                host.run("type inputField2 $reply")
                host.run("click Send")
                assertTrue(host.shown(com.branelor.app.R.id.messageList) != null)
                host.settle(1000)
                val thread = threads().single()
                val content = store.messagesOf(thread).last().str("content")!!
                assertTrue(thread.toString(), thread.str("classId") == "class-math-5")
                assertTrue(content, content.startsWith("Behavior note for Alex Rivera on ") && content.endsWith(": \" $reply \""))
                // The thread's row shows the note in its card and the reply's text once, below it.
                host.waitFor("Alex talked over others during group work.")
                assertTrue(host.countShown(content) == 1)
                host.run("back")
                host.waitFor("Notes")
                host.run("click Notes")
                host.waitFor("Alex talked over others during group work.")
                host.settle(1500)
            }
            assertTrue(store.messagesOf(threads().single()).size == 2)
        }
    }
}
