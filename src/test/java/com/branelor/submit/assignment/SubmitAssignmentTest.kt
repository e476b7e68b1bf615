package com.branelor.submit.assignment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertEquals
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
 * An assignment's View button in Classwork opens it to turn in; Turn in sends it with the
 * comment to the teacher; one that needs a file is refused without one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class SubmitAssignmentTest {

    /** Lets the app run until a view shows [text], at most 15 s; tells whether it did. */
    private fun AppHost.waitFor(text: String): Boolean {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString().contains(text)) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(150) { if (activity.window.decorView.shows()) return true; settle(200) }
        return false
    }

    /**
     * Signs in as the seeded guardian and taps [button] on [title]'s row in [ward]'s class [className]; with [student]'s
     * e-mail, signs in as that student instead (the submission's files and buttons are the student's).
     */
    private fun AppHost.openAssignment(ward: String, className: String, title: String, tab: String = "Assigned", student: String? = null, button: String = "View") {
        start()
        (activity as MainActivity).mainViewModel.onSwitchChanged(true)
        settle(500)
        listOf("click Password", "type email ${student ?: "dana.rivera@parents.example"}", "type password maple123", "click loginButton")
            .forEach { run(it) }
        settle(2000)
        if (student == null) {
            run("scroll webView")
            run("click Accept")
        }
        settle(1500)
        listOfNotNull("click menuButton", "click $ward".takeIf { student == null }, "click schoolDistrict", "click $className").forEach { run(it); settle(500) }
        run("click Classwork")
        if (tab != "Assigned") run("click $tab")
        assertTrue(waitFor(title))
        run("row $title -> $button")
        // The submit form names the assignment once it has loaded.
        var waited = 0
        while (submitScreen()?.submitAssignmentViewModel?.assignment?.value?.title != title && waited < 15000) { settle(250); waited += 250 }
        assertTrue(show("submit form"), waitFor(title))
    }

    private fun AppHost.submitScreen(): SubmitAssignmentFragment? = (activity as MainActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<SubmitAssignmentFragment>().firstOrNull()

    @Test
    fun anAssignmentIsTurnedInWithACommentToTheTeacher() {
        AppHost(File("target/test-screens/submit"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openAssignment("Sam Rivera", "Science 7", "Reading log")
            host.run("type commentInput I read Hatchet this week.")
            val sent = java.util.Date()
            host.run("click submitButton")
            assertTrue(host.show("turned in"), host.waitFor("Assignment completed"))
            val done = java.util.Date()

            val submission = host.server.store.submissionFor("asg-3", "u-student-2")!!
            assertTrue(submission.get("turnedIn").asBoolean)
            assertEquals("I read Hatchet this week.", submission.getAsJsonObject("content").get("content").asString)
            // The form closed: the class's classwork lists it under Submitted.
            host.run("click Submitted")
            assertTrue(host.show("submitted"), host.waitFor("Reading log"))
            // Its row shows when it was turned in: the minute of the turn-in.
            val shown = setOf(sent, done).map { "Turned in " + java.text.SimpleDateFormat("MMM d, yyyy, hh:mm aa").format(it) }
            assertTrue(host.show("turn-in time, one of $shown"), shown.any { host.waitFor(it) })
        }
    }

    @Test
    fun theTurnInScreenShowsTheAssignment() {
        AppHost(File("target/test-screens/submit-shown"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openAssignment("Sam Rivera", "Science 7", "Reading log")
            val shown = host.show("the assignment")
            listOf("Write two sentences about the book you read this week.", "Priya Shah", "Dec 19, 2026")
                .forEach { assertTrue(shown, shown.contains(it)) }
            // The guardian sees the assignment; the submission's files card is the student's.
            assertFalse(shown.contains("Add files or links"))
        }
    }

    @Test
    fun anAssignmentThatNeedsAFileIsNotTurnedInWithoutOne() {
        AppHost(File("target/test-screens/submit-file"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openAssignment("Alex Rivera", "Math 5", "Fractions practice set")
            host.run("click submitButton")
            assertTrue(host.show("refused"), host.waitFor("Attach a file to turn in this assignment"))
            assertFalse(host.server.store.submissionFor("asg-1", "u-student-1")!!.get("turnedIn").asBoolean)
            assertTrue(host.submitScreen() != null)
        }
    }

    @Test
    fun aTurnedInFileIsHandedOnToShare() {
        val printed = ByteArrayOutputStream()
        AppHost(File("target/test-screens/submit-share"), PrintStream(printed)).use { host ->
            host.openAssignment("Sam Rivera", "Science 7", "Science fair proposal", tab = "Submitted", student = "sam.rivera@students.example", button = "Turned in")
            // Turned in already: it can't be turned in again, and its file can be shared.
            assertFalse(host.submitScreen()!!.binding.submitButton.isEnabled)
            host.run("click secondaryButton")
            assertTrue(printed.toString(), printed.toString().contains("handed on to another app: android.intent.action.CHOOSER"))
        }
    }

    @Test
    fun aPickedFileIsRemovedOnlyOnceTheUserConfirms() {
        AppHost(File("target/test-screens/submit-remove"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openAssignment("Alex Rivera", "Math 5", "Fractions practice set", student = "alex.rivera@students.example", button = "Not turned in")
            listOf("click Add files or links", "click Documents", "pick stubs/data/static/docs/supplies.pdf").forEach { host.run(it) }
            host.settle(2000)
            host.run("back")
            host.settle(1000)
            val picked = { host.submitScreen()!!.submitAssignmentViewModel.attachments.value.orEmpty().map { it.fileName } }
            assertEquals(listOf("supplies.pdf"), picked())
            // The tap asks first; Cancel keeps the file, Confirm removes it.
            host.run("click supplies.pdf")
            host.settle(500)
            assertTrue(host.show("asked").contains("Remove attachment?"))
            host.run("click Cancel")
            host.settle(500)
            assertEquals(listOf("supplies.pdf"), picked())
            host.run("click supplies.pdf")
            host.settle(500)
            host.run("click Confirm")
            host.settle(1000)
            assertEquals(emptyList<String>(), picked())
        }
    }
}
