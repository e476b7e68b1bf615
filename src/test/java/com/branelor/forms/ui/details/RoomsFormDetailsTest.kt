/*
 * Drives the whole app through AppHost, from sign-in to a class form, and checks both the screen
 * and the stub server's stored response. Each test builds its own host with host, starts it and
 * reaches the form with openForm. After a submit the tests wait for the Completed count to read 2,
 * then read the guardian's response from server.store by form id; answers flattens it into a map
 * from element id to that answer's set fields. A refused submit is proven by the stored status
 * still being pending after a short settle.
 */
package com.branelor.forms.ui.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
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
 * Jobs 8.2-8.5, from the start: the guardian opens a pending class form from the rooms menu's
 * Forms, answers it and sends it (a required question left empty, an e-mail that isn't one and a
 * phone number under 10 characters are refused and nothing is sent); the e-signature is signed
 * through its disclosure; a text question is answered on its own screen; the description's link
 * opens in the app's web view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class RoomsFormDetailsTest {

    /**
     * Matches by prefix, not equality, so "Question 1/" matches "Question 1/2"; only shown
     * TextViews count, searched depth-first through every child view.
     */
    private fun View.shows(text: String): Boolean = (this is TextView && isShown && this.text.toString().startsWith(text)) ||
        (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    /**
     * Polls the activity's decor view up to 60 times, with settle(200) between checks, and returns
     * false rather than failing when the text never shows, so callers wrap it in assertTrue where
     * it matters.
     */
    private fun AppHost.waitFor(text: String): Boolean {
        repeat(60) { if (activity.window.decorView.shows(text)) return true; settle(200) }
        return false
    }

    private fun AppHost.openForm(name: String) {
        // The commands run in order: sign-in and the terms page must come before the menu, and the
        // fixed waits give the login and the terms page time before the next click.
        listOf("click branelorSwitch", "click Password", "type email dana.rivera@parents.example", "type password maple123",
            "click loginButton", "wait 2000", "scroll webView", "click Accept", "wait 2000", "click menuButton", "wait 1000",
            "click Alex Rivera", "click schoolDistrict").forEach { run(it) }
        waitFor("Math 5")
        run("click Math 5")
        waitFor("Class info")
        run("click menuButton")
        waitFor("Forms")
        run("click Forms")
        // The form's name must show in the Forms list before it is tapped; the first question's
        // counter then proves the details screen opened.
        assertTrue(show("forms"), waitFor(name))
        run("click $name")
        assertTrue(show("form opened"), waitFor("Question 1/"))
    }

    /** Whether the e-signature row's name field shows (it does once the disclosure is accepted). */
    private fun AppHost.nameFieldShows(): Boolean = activity.window.decorView
        .findViewById<View>(activity.resources.getIdentifier("passwordInput", "id", activity.packageName))?.isShown == true

    /** The guardian's response to a seeded form, as the stub server keeps it. */
    private fun AppHost.response(formId: String): JsonObject = server.store.list("formResponses").map { it.asJsonObject }
        .first { it.get("formId").asString == formId && it.get("userId").asString == "u-guardian-1" }

    /**
     * Keys each answer by its element_id; the value joins whichever of answer_text,
     * element_choice_id and accepted_at are present and not JSON null, with joinToString's comma
     * separator, so a choice answer reads "ch-1" and a text answer reads its text. An answer with
     * none of them maps to an empty string, a missing answers array gives an empty map, and a
     * repeated element id keeps its last answer.
     */
    private fun JsonObject.answers(): Map<String, String> = getAsJsonArray("answers")?.map { it.asJsonObject }.orEmpty()
        .associate { a -> a.get("element_id").asString to listOf("answer_text", "element_choice_id", "accepted_at")
            .mapNotNull { k -> a.get(k)?.takeIf { !it.isJsonNull }?.asString }.joinToString() }

    /**
     * Each test's screens go to its own folder under target/test-screens, and the host's printed
     * output is swallowed by an in-memory stream.
     */
    private fun host(name: String) = AppHost(File("target/test-screens/$name"), PrintStream(ByteArrayOutputStream()))

    @Test
    fun pendingFormIsAnsweredAndSentAndARequiredQuestionLeftEmptyIsRefused() {
        host("rooms-form-details").use { host ->
            host.start()
            host.openForm("Picture day order")
            // Submitting with nothing answered must bring the validation text, and after a further
            // settle form-3 must still be pending on the server, so nothing was sent.
            host.run("click Submit")
            assertTrue(host.show("nothing answered"), host.waitFor("Please enter a valid answer"))
            host.settle(500)
            assertEquals("RESPONSE_STATUS_PENDING", host.response("form-3").get("responseStatus").asString)

            host.run("click Portrait")
            host.run("click Class photo")
            host.run("type editText3 Alex Rivera")
            host.run("click Submit")
            // The Completed count reaching 2 is the sign that the send went through and the form
            // left the Pending tab.
            assertTrue(host.show("sent"), host.waitFor("Completed (2)"))
            val response = host.response("form-3")
            assertEquals("RESPONSE_STATUS_COMPLETED", response.get("responseStatus").asString)
            val sent = response.getAsJsonArray("answers").map { it.asJsonObject }
            // Only answers with a non-null element_choice_id enter this set, so the text answer is
            // left out and both clicked choices must have been sent.
            assertEquals(setOf("ch-3", "ch-4"), sent.filter { it.has("element_choice_id") && !it.get("element_choice_id").isJsonNull }
                .map { it.get("element_choice_id").asString }.toSet())
            assertEquals("Alex Rivera", response.answers()["el-5"])
        }
    }

    @Test
    fun eSignatureIsSignedThroughItsDisclosure() {
        host("rooms-form-esignature").use { host ->
            host.start()
            host.openForm("Field trip permission")
            // The first question is answered before signing, so the later send carries ch-1 for
            // el-1.
            host.run("click Yes")
            host.run("click Sign")
            assertTrue(host.show("disclosure"), host.waitFor("Electronic signature disclosure"))
            // Declined: the question stays unsigned.
            host.run("click imageButton")
            // After the decline the form stays on the second of its two questions, and the name
            // field stays hidden.
            assertTrue(host.show("declined"), host.waitFor("Question 2/2"))
            assertFalse(host.show("declined, unsigned"), host.nameFieldShows())
            host.run("click Sign")
            assertTrue(host.waitFor("Electronic signature disclosure"))
            host.run("click Agree")
            // Accepted: the row asks for the signer's name.
            repeat(30) { if (!host.nameFieldShows()) host.settle(200) }
            // The polling before this gives the name field up to 30 settles to appear after Agree.
            assertTrue(host.show("signed"), host.nameFieldShows())
            host.run("type passwordInput Dana Rivera")
            host.run("click Submit")
            assertTrue(host.show("sent"), host.waitFor("Completed (2)"))
            val answers = host.response("form-1").answers()
            assertEquals("ch-1", answers["el-1"])
            // Only presence is checked for el-2, since its stored text is not fixed by the test.
            assertTrue(answers.toString(), answers["el-2"].orEmpty().isNotBlank())
        }
    }

    @Test
    fun aQuestionIsAnsweredFullScreen() {
        host("rooms-form-input").use { host ->
            host.start()
            host.openForm("Picture day order")
            // Full screen opens the text question on its own screen, headed by the question's
            // text.
            host.run("click Full screen")
            assertTrue(host.show("input screen"), host.waitFor("Name on the prints"))
            host.run("type answer Alex Rivera")
            host.run("click Save")
            // Save returns to the form, whose row now shows the typed text; Portrait with this
            // name is enough for form-3 to be sent.
            assertTrue(host.show("back on the form"), host.waitFor("Alex Rivera"))
            host.run("click Portrait")
            host.run("click Submit")
            assertTrue(host.show("sent"), host.waitFor("Completed (2)"))
            assertEquals("Alex Rivera", host.response("form-3").answers()["el-5"])
        }
    }

    @Test
    fun descriptionLinkOpensInTheWebView() {
        host("rooms-form-link").use { host ->
            host.start()
            host.openForm("Lab day survey")
            host.run("click lab day plan")
            var screen = ""
            // Takes a screen dump up to 30 times until it names a WebView; the assertion then
            // needs both the WebView and the link's address in the last dump taken.
            repeat(30) { screen = host.show("link"); if (screen.contains("WebView")) return@repeat; host.settle(200) }
            assertTrue(screen, screen.contains("WebView") && screen.contains("https://docs.google.com/document/d/lab-day-plan"))
        }
    }

    @Test
    fun aRequiredEmailThatIsNotOneAndAShortPhoneNumberAreRefused() {
        host("rooms-form-checks").use { host ->
            host.start()
            host.openForm("Lab day survey")
            // Sets the slider to 4, then scrolls list2 to bring the e-mail and phone fields into
            // view before typing into them.
            host.run("slide slider 4")
            host.run("scroll list2")
            host.run("type editText2 not-an-email")
            // 555 has three characters, under the 10 the phone check asks for, and not-an-email
            // fails the e-mail check.
            host.run("type text 555")
            host.run("click Submit")
            // The list shows the questions again with their errors, from the top.
            host.run("scroll list2")
            assertTrue(host.show("refused"), host.waitFor("Please enter a phone number with at least 10 digits") &&
                host.waitFor("Please enter a valid answer"))
            host.settle(500)
            // Both refusals must leave form-4 pending on the server.
            assertEquals("RESPONSE_STATUS_PENDING", host.response("form-4").get("responseStatus").asString)

            host.run("type editText2 dana.rivera@parents.example")
            host.run("type text 5551234567")
            host.run("click Submit")
            assertTrue(host.show("sent"), host.waitFor("Completed (2)"))
            val answers = host.response("form-4").answers()
            // The slider's value is stored as the text "4" for el-7.
            assertEquals("4", answers["el-7"])
            assertEquals("dana.rivera@parents.example", answers["el-8"])
            assertEquals("5551234567", answers["el-9"])
        }
    }
}
