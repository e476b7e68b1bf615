/*
 * Drives the app end to end against the stub server to check the assignment screens reached from a
 * class's Classwork. It covers turning in files and links, the attachments sheet's handler, the
 * submission history, a read-only assignment, an external preview, and questions sent to a
 * teacher's thread. Two helpers start the app and sign in: openFromClasswork as the guardian, who
 * picks a ward and class from the menu, and openAsAlex as the student. Both end by tapping a
 * button in the named assignment's row. Polling helpers then wait on the screen, the fragment's
 * view model or the server's store, and most checks read the store's JSON after the app has
 * written to it.
 */
package com.branelor.submit.assignment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.submit.assignment.Attachment
import app.submit.assignment.SubmitAssignmentCallback
import app.submit.assignment.mutableOriginalAttachments
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertEquals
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
 * The submission's files and links through the attachments sheet, an assignment not assigned
 * to the ward opened read-only, and a Google Classroom assignment's preview, whose link is
 * handed on, each from a class's Classwork.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class SubmissionScreensTest {

    /** Lets the app run until a view shows [text], at most 15 s; tells whether it did. */
    private fun AppHost.waitFor(text: String): Boolean {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString().contains(text)) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        // Seventy-five rounds of 200 ms make up the 15 s limit. Unlike a plain wait, it returns
        // whether the text appeared, so callers can assert on the result directly.
        repeat(75) { if (activity.window.decorView.shows()) return true; settle(200) }
        return false
    }

    /** Signs in as the seeded guardian, opens [ward]'s class [className] and taps the View of [title]'s row. */
    private fun AppHost.openFromClasswork(ward: String, className: String, title: String, tab: String? = null) {
        // start is called here, so tests using this helper never call it themselves.
        start()
        (activity as MainActivity).mainViewModel.onSwitchChanged(true)
        settle(500)
        listOf("click Password", "type email dana.rivera@parents.example", "type password maple123", "click loginButton")
            .forEach { run(it) }
        settle(2000)
        run("scroll webView")
        run("click Accept")
        settle(1500)
        // Each menu click settles 500 ms so that the next click finds the list the previous one
        // opened. The ward is chosen before the district and the class.
        listOf("click menuButton", "click $ward", "click schoolDistrict", "click $className").forEach { run(it); settle(500) }
        run("click Classwork")
        // A tab is clicked only after a 2 s settle that lets Classwork load. With no tab given,
        // the row is searched for in the list Classwork opens with.
        tab?.let { settle(2000); run("click $it") }
        // The test fails here if the row never appears, before the row command is tried.
        assertTrue(waitFor(title))
        run("row $title -> View")
    }

    /** Signs in as the seeded student Alex (the submission's files are the student's) and taps the status button ([button]) of [title]'s row in Math 5. */
    private fun AppHost.openAsAlex(title: String, button: String) {
        // This helper accepts no terms and picks no ward. After a longer 3 s settle for the
        // sign-in, the menu goes straight to the district and the class.
        start()
        (activity as MainActivity).mainViewModel.onSwitchChanged(true)
        settle(500)
        listOf("click Password", "type email alex.rivera@students.example", "type password maple123", "click loginButton")
            .forEach { run(it) }
        settle(3000)
        listOf("click menuButton", "click schoolDistrict", "click Math 5").forEach { run(it); settle(500) }
        run("click Classwork")
        assertTrue(waitFor(title))
        run("row $title -> $button")
    }

    /** Waits (at most 15 s) for the chat server to hold a message saying [text]; the message, or null. */
    private fun AppHost.messageSaying(text: String): com.google.gson.JsonObject? {
        // Sixty polls of 250 ms make up the 15 s limit. Each poll rereads the stored messages, so
        // a message saved after the first look is still found; messages with no content field are
        // passed over.
        repeat(60) {
            server.store.list("messages").map { it.asJsonObject }.firstOrNull { it.get("content")?.asString == text }?.let { return it }
            settle(250)
        }
        // It returns null on timeout, so callers check for non-null before reading the message's
        // fields.
        return null
    }

    private fun AppHost.waitForAssignment(id: String) {
        var waited = 0
        // Polls for up to 15 s until the submit fragment's view model holds the assignment with
        // this id. A missing fragment or empty value counts as not yet loaded, and a timeout does
        // not fail the test on its own.
        while (screen<SubmitAssignmentFragment>()?.submitAssignmentViewModel?.assignment?.value?.id != id && waited < 15000) { settle(250); waited += 250 }
    }

    /**
     * Looks one level down, in each top-level fragment's child manager, where these screens are
     * hosted. reified lets the type filter run at run time, and the result is null when no such
     * screen is up.
     */
    private inline fun <reified T> AppHost.screen(): T? = (activity as MainActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    @Test
    fun filesAndLinksGoWithTheSubmission() {
        AppHost(File("target/test-screens/submission-files"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openAsAlex("Fractions practice set", "Not turned in")
            // Waiting for the assignment makes sure the form is bound before its buttons are used.
            host.waitForAssignment("asg-1")
            host.run("click Add files or links")
            host.run("click Documents")
            // The named file is handed back as the picked document, and the 2 s settle gives it
            // time to attach before the sheet is closed.
            host.run("pick stubs/data/static/docs/supplies.pdf")
            host.settle(2000)
            host.run("back")
            assertTrue(host.show("file attached"), host.waitFor("supplies.pdf"))
            host.run("click Add files or links")
            host.run("click Links")
            host.run("type inputText2 https://example.org/fractions")
            host.run("click Add link")
            host.run("back")
            host.settle(1000)
            // The submission is turned in with two clicks: primaryButton, then submitButton.
            host.run("click primaryButton")
            host.run("click submitButton")
            assertTrue(host.show("turned in"), host.waitFor("Assignment completed"))

            val content = host.server.store.submissionFor("asg-1", "u-student-1")!!.getAsJsonObject("content")
            // The stored content shows that only the file went into the attachments, while the
            // link went into the content text.
            assertEquals(listOf("supplies.pdf"), content.getAsJsonArray("attachments").map { it.asJsonObject.get("fileName").asString })
            assertEquals("https://example.org/fractions", content.get("content").asString)
        }
    }

    @Test
    fun everyFileTheSheetHandsBackJoinsTheSubmission() {
        AppHost(File("target/test-screens/submission-sheet-files"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openAsAlex("Fractions practice set", "Not turned in")
            host.waitForAssignment("asg-1")
            val form = host.screen<SubmitAssignmentFragment>()!!
            // The file names are captured before the handler runs, so the check afterwards shows
            // that new files are appended after the existing ones, in order.
            val before = form.submitAssignmentViewModel.mutableOriginalAttachments.value.map { it.fileName }
            // The files handler of the attachments sheet: a sheet closed with nothing, then two uploads.
            SubmitAssignmentCallback(form, 3)(emptyList<Any>())
            // The second call appends both uploads. The empty call before it must add nothing,
            // which the exact list comparison also checks.
            SubmitAssignmentCallback(form, 3)(listOf("a.pdf", "b.pdf").map { Attachment(it, "", "https://files.example/$it", it, "application/pdf", false) })
            assertEquals(before + listOf("a.pdf", "b.pdf"), form.submitAssignmentViewModel.mutableOriginalAttachments.value.map { it.fileName })
        }
    }

    @Test
    fun theSubmissionHistoryListsEachTurnIn() {
        AppHost(File("target/test-screens/submission-history"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openFromClasswork("Sam Rivera", "Science 7", "Science fair proposal", tab = "Submitted")
            // Waiting for the view model's assignment makes sure the form is ready before the
            // history button is clicked.
            host.waitForAssignment("asg-2")
            host.run("click Submission history")
            // Both turn-ins, newest first, with their days; the last one came after the due date (Dec 11).
            assertTrue(host.show("history"), host.waitFor("Do plants grow faster with light?"))
            val history = host.screen<SubmissionHistoryFragment>()!!
            val list = history.requireView().requireViewById<androidx.recyclerview.widget.RecyclerView>(com.branelor.app.R.id.item_list)
            // Only the list's current child views are read, so the comparison covers just the rows
            // drawn on screen.
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()
            assertEquals(listOf("Do plants grow faster with music?", "Do plants grow faster with light?"), rows.map { it.text(com.branelor.app.R.id.send_button) })
            assertTrue(rows.map { it.text(com.branelor.app.R.id.content_layout) }.let { it[0].startsWith("Dec 12, 2026") && it[1].startsWith("Dec 10, 2026") })
            // The late indicator must be shown on every drawn row.
            assertTrue(rows.all { it.requireViewById<View>(com.branelor.app.R.id.lateIndicator).isShown })
        }
    }

    @Test
    fun anAssignmentNotAssignedToTheWardOpensReadOnly() {
        AppHost(File("target/test-screens/submission-read-only"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openFromClasswork("Sam Rivera", "Science 7", "Lab safety quiz")
            // Showing the instructions and the attached file is enough here, since no status
            // button is involved.
            assertTrue(host.show("read-only"), host.waitFor("Read the lab rules sheet"))
            assertTrue(host.waitFor("lab-rules.pdf"))
            // An assignment not assigned to the ward opens the view fragment and never the submit
            // form, so both lookups are checked.
            assertTrue(host.screen<ViewAssignmentFragment>() != null)
            assertTrue(host.screen<SubmitAssignmentFragment>() == null)
            // A comment on it goes to the teacher's thread.
            host.run("click hintView2")
            host.run("type questionInput Is the quiz open book?")
            host.run("click sendQuestion")
            // The question is found by its text among the server's messages, then checked for the
            // thread it went to and the assignment it is tied to.
            val message = host.messageSaying("Is the quiz open book?")
            assertTrue(host.show("commented"), message != null)
            assertEquals("thread-2", message!!.get("chatThreadId").asString)
            assertEquals("asg-20", message.getAsJsonObject("association").get("id").asString)
        }
    }

    @Test
    fun aClassroomAssignmentIsPreviewedAndItsLinkHandedOn() {
        val printed = ByteArrayOutputStream()
        AppHost(File("target/test-screens/submission-classroom"), PrintStream(printed)).use { host ->
            host.openFromClasswork("Alex Rivera", "Math 5", "Geometry warm-up")
            assertTrue(host.show("preview"), host.waitFor("Measure the angles of the three triangles."))
            assertTrue(host.waitFor("triangles.pdf"))
            host.run("click Open in Google Classroom")
            // The host prints each intent handed to another app, so the link is checked in the
            // captured output, which also serves as the failure message.
            assertTrue(printed.toString(), printed.toString()
                .contains("handed on to another app: android.intent.action.VIEW https://classroom.google.com/c/NTAy/a/NTAyMQ/details"))
        }
    }

    @Test
    fun theFormsQuestionGoesIntoTheTeachersThread() {
        AppHost(File("target/test-screens/submission-question"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openFromClasswork("Sam Rivera", "Science 7", "Reading log")
            // Waiting for the view model's assignment makes sure the form is loaded before the
            // question box is used.
            host.waitForAssignment("asg-3")
            host.run("click hintView2")
            host.run("type questionInput Can I log two books?")
            host.run("click sendQuestion")
            val message = host.messageSaying("Can I log two books?")
            assertTrue(host.show("asked"), message != null)
            // The guardian's thread with Sam's science teacher, about the reading log.
            assertEquals("thread-2", message!!.get("chatThreadId").asString)
            // createdBy shows the question is sent as the signed-in guardian, not as the ward.
            assertEquals("u-guardian-1", message.get("createdBy").asString)
            assertEquals("asg-3", message.getAsJsonObject("association").get("id").asString)
        }
    }

    @Test
    fun aQuestionWithNoThreadYetMakesTheThread() {
        AppHost(File("target/test-screens/submission-question-new"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openAsAlex("Fractions practice set", "Not turned in")
            host.waitForAssignment("asg-1")
            // The thread count is taken once the form is ready and before the question is sent, so
            // a rise of exactly one means this question made one thread.
            val threads = host.server.store.list("chatThreads").size()
            host.run("click hintView2")
            host.run("type questionInput Do we show our work?")
            host.run("click sendQuestion")
            val message = host.messageSaying("Do we show our work?")
            assertTrue(host.show("asked"), message != null)
            // Alex had no thread with the teacher: it was made for the question.
            assertEquals(threads + 1, host.server.store.list("chatThreads").size())
            // single fails if no thread, or more than one, carries the message's thread id.
            val thread = host.server.store.list("chatThreads").map { it.asJsonObject }.single { it.get("id").asString == message!!.get("chatThreadId").asString }
            // Participants are compared as a set, so their order in the stored array does not
            // matter.
            assertEquals(setOf("u-student-1", "u-teacher-1"), thread.getAsJsonArray("participants").map { it.asString }.toSet())
        }
    }
}
