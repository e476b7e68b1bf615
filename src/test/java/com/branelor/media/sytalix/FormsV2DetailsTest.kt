package com.branelor.media.sytalix

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.forms.details2.DateTimeHolder
import app.forms.details2.FormDetailsAdapter
import app.models.sections.FormQuestion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * A Forms V2 form opened from the Media side menu, listed through
 * FormDetailsAdapter: its questions show in their rows; a submit with a required question
 * unanswered or an e-mail that isn't one sends nothing and marks the question; the answers reach
 * the server. A file question takes files through the attachments sheet and lists them; an
 * e-signature is signed through its disclosure, and the signer's e-mail is verified by a code
 * before the form is sent (a wrong code is refused, a code can be sent again). A reused row drops
 * the mark of the question it showed before.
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

    private fun AppHost.openForm(name: String, firstQuestion: String, prepare: () -> Unit = {}) {
        start()
        synchronized(server.lock) { prepare() }
        run("click menuButton")
        // The menu's forms come after its sections; a form below the screen's end is scrolled to.
        waitFor("Field trip permission")
        repeat(3) { if (!shows(name)) run("scroll Support") }
        run("click $name")
        waitFor(firstQuestion)
    }

    private fun AppHost.responses() = server.store.list("surveyResponses").map { it.asJsonObject }

    private fun AppHost.answers() = responses().single().getAsJsonArray("answers").map { it.asJsonObject }

    private fun host() = AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream()))

    /** A date from the date picker that [field] opens (typed in its text mode). */
    private fun AppHost.pickDate(field: String, date: String) {
        run("click $field")
        run("click mtrl_picker_header_toggle")
        run("type mtrl_picker_text_input_date $date")
        run("click confirm_button")
    }

    /** The field-trip form's name, lunch and date answered. */
    private fun AppHost.answerFieldTrip() {
        run("type textAnswer Sam Rivera")
        run("click School lunch")
        pickDate("dateAnswer", "5/14/15")
    }

    @Test
    fun formIsFilledAndSent() {
        host().use { host ->
            host.openForm("Family satisfaction survey", "How satisfied are you?")
            // The scale shows a point from the start, but it counts once the slider was moved.
            host.run("scroll recyclerView2")
            host.run("click Submit")
            host.settle(1000)
            assertTrue(host.responses().isEmpty())
            host.run("slide slider 4")
            host.run("type textAnswer A good term")
            host.run("scroll recyclerView2")
            host.run("click Submit")
            host.waitFor("Form submitted")
            val answers = host.answers()
            assertEquals(listOf("4101", "4102"), answers.map { it.get("element_id").asString })
            // The scale's point is sent as its choice.
            assertEquals("4114", answers[0].get("element_choice_id").asString)
            assertEquals("A good term", answers[1].get("answer_text").asString)
        }
    }

    @Test
    fun aRequiredQuestionLeftEmptyAndAnEmailThatIsntOneAreRefused() {
        host().use { host ->
            host.openForm("Field trip permission", "Student name")
            host.run("scroll recyclerView2")
            host.run("click Submit")
            // The date row names its missing answer.
            host.waitFor("This field is required")
            assertTrue(host.responses().isEmpty())
            host.answerFieldTrip()
            assertFalse(host.shows("This field is required"))
            assertTrue(host.shows("May 14, 2015"))
            host.run("type emailAnswer dana.rivera")
            host.run("scroll recyclerView2")
            host.run("click Submit")
            // The e-mail row shows its refusal; the unsigned e-signature still stops the submit.
            host.waitFor("This field is required")
            assertTrue(host.responses().isEmpty())
        }
    }

    @Test
    fun pickedFilesAreListedAndOneTakenOut() {
        host().use { host ->
            host.openForm("Field trip permission", "Student name")
            host.run("scroll recyclerView2")
            for (file in listOf("handbook.pdf", "field-trip.png")) {
                host.run("click Upload")
                host.run("click Files")
                host.run("pick stubs/data/static/docs/$file")
                host.settle(1000)
                host.run("back")
            }
            // Each file's row: its name, its size (676 bytes, 7 KB) and the button that takes it out.
            host.waitFor("field-trip.png")
            assertTrue(host.shows("handbook.pdf") && host.shows("0 KB") && host.shows("7 KB"))
            host.run("click btnBack")
            repeat(25) { if (host.shows("handbook.pdf")) host.settle(200) }
            assertFalse(host.shows("handbook.pdf"))
            assertTrue(host.shows("field-trip.png"))
        }
    }

    /** The open time picker set to [hour] o'clock, [period] "am" or "pm" (typed in its keyboard mode). */
    private fun AppHost.pickTime(hour: Int, period: String) {
        run("click material_timepicker_mode_button")
        run("type material_hour_text_input $hour")
        run("click material_clock_period_${period}_button")
        run("click material_timepicker_ok_button")
    }

    @Test
    fun choicesDropDownsPhoneAndTimesAreSent() {
        host().use { host ->
            host.openForm("Carnival helpers", "Which shifts?")
            host.run("click Morning")
            host.run("click Afternoon")
            // A tick taken back leaves the option out.
            host.run("click Morning")
            host.run("click Food")
            host.run("click Tickets")
            host.waitFor("2 selected")
            host.run("type phoneAnswer 555-0142")
            host.run("scroll recyclerView2")
            host.run("click inputField3")
            host.pickTime(9, "am")
            host.pickDate("inputField", "4/24/27")
            host.run("click timeAnswer")
            host.pickTime(7, "pm")
            host.run("click Submit")
            host.waitFor("Form submitted")
            val answers = host.answers()
            fun choices(id: String) = answers.filter { it.get("element_id").asString == id }.map { it.get("element_choice_id").asString }
            assertEquals(listOf("4602"), choices("4501"))
            assertEquals(listOf("4612", "4613"), choices("4502"))
            val texts = answers.filter { it.has("answer_text") }.associate { it.get("element_id").asString to it.get("answer_text").asString }
            assertEquals("555-0142", texts["4503"])
            // A time, or a day and time, is sent with the device's time zone.
            val zone = java.util.TimeZone.getDefault().id
            assertEquals("9:00 AM $zone", texts["4504"])
            assertEquals("2027-04-24 7:00 PM $zone", texts["4505"])
        }
    }

    /** A day-and-time row that marked its missing answer, bound to another one, shows that one unmarked. */
    @Test
    fun aMarkedDayAndTimeRowShowsTheNextQuestionUnmarked() {
        host().use { host ->
            host.openForm("Carnival helpers", "Which shifts?") {
                val elements = host.server.store.need("surveys", "3004").getAsJsonArray("elements")
                val setUp = elements.map { it.asJsonObject }.single { it.get("id").asString == "4505" }
                elements.add(setUp.deepCopy().apply { addProperty("id", "4506"); addProperty("title", "Clean-up day and time"); addProperty("position", 6) })
                setUp.getAsJsonObject("config").addProperty("requiredAnswer", true)
            }
            repeat(2) { host.run("scroll recyclerView2") }
            host.run("click Submit")
            // The list goes back to its first missing answer; the day-and-time rows are further down.
            host.settle(1000)
            repeat(2) { host.run("scroll recyclerView2") }
            host.waitFor("This field is required")
            val list = host.activity.window.decorView.allViews.filterIsInstance<RecyclerView>().first { it.adapter is FormDetailsAdapter }
            val adapter = list.adapter as FormDetailsAdapter
            fun at(title: String) = (0 until adapter.itemCount - 1).single { (adapter.getItem(it) as FormQuestion).title == title }
            val row = list.findViewHolderForAdapterPosition(at("Set-up day and time")) as DateTimeHolder
            assertTrue(row.binding.divider.isVisible)
            adapter.onBindViewHolder(row, at("Clean-up day and time"))
            assertFalse(row.binding.divider.isVisible)
            assertNull(row.binding.rootLayout.background)
        }
    }

    /** Signs the field-trip form's e-signature: its disclosure accepted, the signer's name typed. */
    private fun AppHost.sign() {
        run("scroll recyclerView2")
        run("click Sign")
        waitFor("Agree")
        run("click Agree")
        waitFor("Medical form")
        run("scroll recyclerView2")
        run("type signatureName Dana Rivera")
    }

    @Test
    fun aSignedFormIsSentOnceTheSignersEmailIsVerified() {
        host().use { host ->
            host.openForm("Field trip permission", "Student name")
            host.answerFieldTrip()
            host.run("scroll recyclerView2")
            host.run("click Upload")
            host.run("click Files")
            host.run("pick stubs/data/static/docs/handbook.pdf")
            host.settle(1000)
            host.run("back")
            host.sign()
            // The file is still listed once the disclosure's screen is left.
            assertTrue(host.shows("handbook.pdf"))
            host.run("click Submit")
            host.waitFor("Next")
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
            assertTrue(host.responses().isEmpty())
            host.run("type otpView 123456")
            host.run("click Verify")
            host.waitFor("Form submitted")
            assertEquals("dana.rivera@parents.example", host.server.store.list("verifiedEmails")[0].asString)
            val answers = host.answers().associateBy { it.get("element_id").asString }
            assertEquals("Sam Rivera", answers.getValue("4301").get("answer_text").asString)
            assertEquals("4402", answers.getValue("4302").get("element_choice_id").asString)
            assertEquals("2015-05-14", answers.getValue("4303").get("answer_text").asString)
            // The file goes with the answers (from its copy on the device).
            assertEquals("file:handbook.pdf (676 bytes)", answers.getValue("4305").getAsJsonArray("files").single().asString)
            val signature = answers.getValue("4306")
            assertEquals("Dana Rivera", signature.get("answer_text").asString)
            assertTrue(signature.get("accepted_at").asString.isNotEmpty())
        }
    }

    @Test
    fun aDeclinedDisclosureLeavesTheQuestionUnsigned() {
        host().use { host ->
            host.openForm("Field trip permission", "Student name")
            host.answerFieldTrip()
            host.run("scroll recyclerView2")
            host.run("click Sign")
            host.waitFor("Agree")
            host.run("click imageButton")
            host.waitFor("Medical form")
            host.run("scroll recyclerView2")
            // Still to sign: its button shows, no name is asked for, and Submit asks for no e-mail.
            assertTrue(host.shows("Sign"))
            assertFalse(host.find("signatureName").isShown)
            host.run("click Submit")
            host.settle(1000)
            assertFalse(host.shows("Next"))
            assertTrue(host.responses().isEmpty())
        }
    }

    private fun AppHost.find(text: String): View {
        fun View.match(): View? = if ((this is TextView && isShown && this.text.toString() == text) ||
            (id != View.NO_ID && runCatching { resources.getResourceEntryName(id) }.getOrNull() == text)) this
            else if (this is ViewGroup) (0 until childCount).firstNotNullOfOrNull { getChildAt(it).match() } else null
        return activity.window.decorView.match() ?: throw AssertionError("no \"$text\"")
    }
}
