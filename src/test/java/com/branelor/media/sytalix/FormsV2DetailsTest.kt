package com.branelor.media.sytalix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
 * A Forms V2 form opened from the Media side menu (jobs 8.7-8.9): its questions show with their
 * answer fields; a submit with a required question unanswered or a date not written as asked sends
 * nothing and names the question; the answers reach the server. An e-signature verifies the
 * signer's e-mail by a code first (a wrong code is refused, a code can be sent again), then asks
 * for the disclosure to be accepted; a declined disclosure leaves the question unsigned. A picked
 * file is listed with its size and can be taken out again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class FormsV2DetailsTest {

    private fun AppHost.shows(text: String): Boolean {
        fun View.has(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).has() })
        return activity.window.decorView.has()
    }

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        repeat(50) { if (shows(text)) return; settle(200) }
        throw AssertionError("\"$text\" never showed:\n" + show("missing"))
    }

    private fun AppHost.openForm(name: String, firstQuestion: String) {
        start()
        run("click menuButton")
        // The menu's forms come after its sections; a form below the screen's end is scrolled to.
        waitFor("Field trip permission")
        repeat(3) { if (!shows(name)) run("scroll Support") }
        run("click $name")
        waitFor(firstQuestion)
    }

    private fun AppHost.responses() = server.store.list("surveyResponses").map { it.asJsonObject }

    private fun host() = AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream()))

    @Test
    fun formIsFilledAndSent() {
        host().use { host ->
            host.openForm("Family satisfaction survey", "1. How satisfied are you? *")
            host.run("scroll recyclerView2")
            host.run("click Submit")
            host.waitFor("This question is required")
            assertTrue(host.responses().isEmpty())
            host.run("slide answer1 4")
            host.run("type answer2 A good term")
            host.run("click Submit")
            host.waitFor("Your answers were submitted")
            val answers = host.responses().single().getAsJsonArray("answers").map { it.asJsonObject }
            assertEquals(listOf("4101", "4102"), answers.map { it.get("element_id").asString })
            assertEquals("4", answers[0].get("element_choice_id").asString)
            assertEquals("A good term", answers[1].get("answer_text").asString)
        }
    }

    @Test
    fun aDateNotWrittenAsAskedIsRefused() {
        host().use { host ->
            host.openForm("Field trip permission", "1. Student name *")
            host.run("type answer1 Sam Rivera")
            host.run("click School lunch")
            host.run("type answer3 14/05/2015")
            host.run("scroll recyclerView2")
            host.run("click Submit")
            host.waitFor("Enter the date as shown")
            host.run("type answer3 2015-05-14")
            host.run("scroll recyclerView2")
            host.run("click Submit")
            // The e-signature is still unsigned.
            host.waitFor("This question is required")
            assertFalse(host.shows("Enter the date as shown"))
            assertTrue(host.responses().isEmpty())
        }
    }

    @Test
    fun aPickedFileIsListedAndTakenOut() {
        host().use { host ->
            host.openForm("Field trip permission", "1. Student name *")
            host.run("click Attach a file")
            host.run("pick stubs/data/static/docs/handbook.pdf")
            // The file's row: its name, its size (676 bytes) and the button that takes it out.
            host.waitFor("handbook.pdf")
            assertTrue(host.shows("0 KB"))
            host.run("click btnBack")
            repeat(25) { if (host.shows("handbook.pdf")) host.settle(200) }
            assertFalse(host.shows("handbook.pdf"))
            assertTrue(host.shows("Attach a file"))
        }
    }

    /** Opens the field-trip form's e-signature: the e-mail check shows. */
    private fun AppHost.openSignature() {
        openForm("Field trip permission", "1. Student name *")
        run("scroll recyclerView2")
        run("click Sign")
        waitFor("Next")
    }

    private fun AppHost.verify(email: String) {
        run("type codeInput $email")
        run("click Next")
        waitFor("Verify")
        run("type otpView 123456")
        run("click Verify")
        waitFor("Agree")
    }

    @Test
    fun theSignersEmailIsVerifiedByCode() {
        host().use { host ->
            host.openSignature()
            host.run("type codeInput not-an-email")
            assertFalse(host.find("Next").isEnabled)
            host.run("type codeInput dana.rivera@parents.example")
            host.run("click Next")
            host.waitFor("Verify")
            val codes = { host.server.store.list("emailCodes").size() }
            assertEquals(1, codes())
            host.run("type otpView 000000")
            host.run("click Verify")
            host.settle(1000)
            assertTrue(host.shows("Verify"))
            assertEquals(0, host.server.store.list("verifiedEmails").size())
            host.run("click Resend")
            repeat(25) { if (codes() < 2) host.settle(200) }
            assertEquals(2, codes())
            host.run("type otpView 123456")
            host.run("click Verify")
            host.waitFor("Agree")
            assertEquals("dana.rivera@parents.example", host.server.store.list("verifiedEmails")[0].asString)
        }
    }

    @Test
    fun theDisclosureAcceptedSignsTheForm() {
        host().use { host ->
            host.openSignature()
            host.verify("dana.rivera@parents.example")
            // Declined: the question stays unsigned; signing again needs no second e-mail check.
            host.run("click imageButton")
            host.waitFor("6. Guardian signature *")
            host.run("scroll recyclerView2")
            host.run("click Sign")
            host.waitFor("Agree")
            host.run("click Agree")
            host.waitFor("1. Student name *")
            host.run("type answer1 Sam Rivera")
            host.run("click School lunch")
            host.run("type answer3 2015-05-14")
            host.run("scroll recyclerView2")
            assertTrue(host.show("signed").contains("Signed by dana.rivera@parents.example on "))
            host.run("click Submit")
            host.waitFor("Your answers were submitted")
            val signature = host.responses().single().getAsJsonArray("answers").map { it.asJsonObject }
                .single { it.get("element_id").asString == "4306" }
            assertEquals("dana.rivera@parents.example", signature.get("answer_text").asString)
            assertTrue(signature.get("accepted_at").asString.isNotEmpty())
        }
    }

    private fun AppHost.find(text: String): View {
        fun View.match(): View? = if (this is TextView && isShown && this.text.toString() == text) this
            else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).match() } else null
        return activity.window.decorView.match() ?: throw AssertionError("no \"$text\"")
    }
}
