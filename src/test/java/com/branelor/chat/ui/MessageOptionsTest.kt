package com.branelor.chat.ui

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
 * A message's options in an open thread: a message that the chat server refused
 * says it wasn't delivered, and a tap on that offers Retry (sent again) or Delete (it leaves the
 * thread); another's message, tapped, shows its options button for a moment: it is translated and
 * shown in its own words again; it is reported with a reason (Report stays disabled until one is
 * chosen) and the thread says so; the user then removes that flag.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class MessageOptionsTest {

    private val teacherMessage = "Much better this week. He finished the practice set."

    /** Lets the app run until [seen] holds for the screen's texts (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitUntil(seen: (List<String>) -> Boolean): Boolean {
        fun View.texts(): List<String> = (if (this is TextView && isShown) listOf(text.toString()) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList())
        repeat(50) { if (seen(activity.window.decorView.rootView.texts() + show("poll").lines())) return true; settle(200) }
        return false
    }

    private fun AppHost.waitFor(text: String) = assertTrue("never showed: $text", waitUntil { texts -> texts.any { it.contains(text) } })

    /**
     * Signs the seeded guardian in to Rooms with the password (the client's mobile settings let
     * guardians flag messages), accepts the terms and opens Alex's Math 5 thread with the teacher.
     */
    private fun AppHost.openMathThread() {
        start()
        run("click branelorSwitch")
        run("click Password")
        run("type email dana.rivera@parents.example")
        run("type password maple123")
        run("click loginButton")
        waitFor("Accept")
        run("scroll webView")
        run("click Accept")
        waitFor("All posts")
        run("click menuButton")
        waitFor("Sam Rivera")
        run("click Alex Rivera")
        run("click schoolDistrict")
        run("click Math 5")
        waitFor("Messages")
        run("click Messages")
        waitFor("Alex - math progress")
        run("click Alex - math progress")
        waitFor(teacherMessage)
    }

    private fun AppHost.storedMessages(): List<JsonObject> =
        synchronized(server.lock) { server.store.list("messages").map { it.asJsonObject } }

    /** Sends [text] while the chat server refuses it: the row says it wasn't delivered. */
    private fun AppHost.sendRefused(text: String) {
        run("refuse send")
        run("type sender_box_text_field $text")
        run("click text_input_end_icon")
        waitFor(text)
        waitFor("Not delivered")
    }

    /** A tap on the message [text] shows its options button for a moment; the button opens its options. */
    private fun AppHost.openOptions(text: String) {
        run("click $text")
        run("row $text -> imageView7")
    }

    @Test
    fun aFailedMessageIsSentAgainOnRetry() {
        AppHost(File("target/test-screens/message-retry"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathThread()
            host.sendRefused("See you at the conference.")
            assertFalse(host.storedMessages().any { it.get("content")?.asString == "See you at the conference." })
            host.run("click Not delivered")
            host.run("click Retry")
            assertTrue(host.waitUntil { texts -> "See you at the conference." in texts && texts.none { it.contains("Not delivered") } })
            assertEquals(1, host.storedMessages().count { it.get("content")?.asString == "See you at the conference." })
        }
    }

    @Test
    fun aFailedMessageDeletedLeavesTheThread() {
        AppHost(File("target/test-screens/message-delete"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathThread()
            host.sendRefused("A typo here.")
            host.run("click Not delivered")
            host.run("click Delete")
            assertTrue(host.waitUntil { texts -> texts.none { it.contains("A typo here.") } && teacherMessage in texts })
            assertFalse(host.storedMessages().any { it.get("content")?.asString == "A typo here." })
        }
    }

    @Test
    fun anotherPersonsMessageIsTranslatedAndShownInItsOwnWordsAgain() {
        AppHost(File("target/test-screens/message-translate"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathThread()
            host.openOptions(teacherMessage)
            host.run("click Translate")
            host.waitFor("[en] $teacherMessage")
            // The first tap's options button has gone again (after three seconds).
            host.settle(3500)
            host.openOptions("[en] $teacherMessage")
            host.run("click See original")
            assertTrue(host.waitUntil { texts -> teacherMessage in texts && texts.none { it.startsWith("[en]") } })
        }
    }

    @Test
    fun aReportNeedsAReasonFlagsTheMessageAndItsFlagCanBeRemoved() {
        AppHost(File("target/test-screens/message-report"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathThread()
            host.openOptions(teacherMessage)
            host.run("click Report message")
            host.waitFor("Bullying or harassment")
            // No reason chosen: Report takes no tap and nothing is flagged.
            assertTrue(host.show("report").contains("\"Report\" [disabled]"))
            host.run("click Bullying or harassment")
            host.run("type requiredFieldTextInputEditText He was unkind.")
            host.run("click Report")
            host.waitFor("Message reported")
            val flagged = { host.storedMessages().first { it.get("id").asString == "msg-2" }.getAsJsonObject("flag") }
            assertEquals("REASON_TYPE_BULLYING: He was unkind.", flagged().get("reason").asString)
            // The user's own flag: the options offer to remove it.
            host.waitFor(teacherMessage)
            host.openOptions(teacherMessage)
            host.run("click Remove flag")
            host.run("click Remove flag")
            assertTrue(host.waitUntil { flagged().get("status").asString == "FLAG_STATUS_RESOLVED" })
        }
    }
}
