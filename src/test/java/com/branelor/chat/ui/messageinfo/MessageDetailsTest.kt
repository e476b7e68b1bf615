package com.branelor.chat.ui.messageinfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * Chat, part 2: a sent message's details list who of
 * the thread has seen it and who hasn't yet; a file's options open its message's details and report
 * that message with a reason; the guardian's message about an assignment opens its turn-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class MessageDetailsTest {

    private fun View.texts(): List<String> = (if (this is TextView && isShown) listOf(text.toString()) else emptyList()) +
        (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else emptyList())

    /** Lets the app run until [seen] holds for the screen's texts (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitUntil(seen: (List<String>) -> Boolean): Boolean {
        repeat(50) { if (seen(activity.window.decorView.rootView.texts() + show("poll").lines())) return true; settle(200) }
        return false
    }

    private fun AppHost.waitFor(text: String) = assertTrue("never showed: $text", waitUntil { texts -> texts.any { it.contains(text) } })

    /** The names a details card lists ([list] is its list's id name), once opened by its toggle; empty while it doesn't show. */
    private fun AppHost.listed(list: String): List<String> {
        val id = activity.resources.getIdentifier(list, "id", activity.packageName)
        val name = activity.resources.getIdentifier("nameText", "id", activity.packageName)
        fun View.names(): List<String> = (if (this is TextView && isShown && this.id == name) listOf(text.toString()) else emptyList()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).names() } else emptyList())
        return activity.findViewById<View>(id)?.takeIf { it.isShown }?.names().orEmpty()
    }

    /** Signs the seeded guardian in to Rooms and opens [child]'s [course] thread [thread]. */
    private fun AppHost.openThread(child: String, course: String, thread: String, shows: String) {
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
        waitFor(child)
        run("click $child")
        run("click schoolDistrict")
        run("click $course")
        waitFor("Messages")
        run("click Messages")
        waitFor(thread)
        run("click $thread")
        waitFor(shows)
    }

    /** A tap on the user's own message [text] shows Info for a moment; Info opens the message's details. */
    private fun AppHost.openDetails(text: String) {
        run("click $text")
        run("click Info")
        waitFor("Message details")
    }

    /** Sends a message in Sam's Science 7 thread and opens its details: nobody but the sender has read it yet. */
    private fun AppHost.sendAndOpenDetails() {
        openThread("Sam Rivera", "Science 7", "Science fair volunteers", "fair-map.png")
        run("type sender_box_text_field Count me in for Saturday.")
        run("click text_input_end_icon")
        waitFor("Count me in for Saturday.")
        openDetails("Count me in for Saturday.")
        assertTrue(waitUntil { "Not seen yet" in it })
    }

    /** [email] opens [threadId] on their own device: the server keeps their read mark and pushes it. */
    private fun AppHost.readOnTheirDevice(email: String, threadId: String) {
        val body = "{\"threadId\":\"$threadId\"}".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.urls.chat + "v1/messages/mark_as_read")
            .header("Authorization", "Bearer " + server.tokenFor(email)).post(body).build()).execute().use {
            assertTrue(it.isSuccessful)
        }
    }

    private fun AppHost.storedMessage(id: String): JsonObject =
        synchronized(server.lock) { server.store.list("messages").map { it.asJsonObject }.first { it.get("id").asString == id } }

    @Test
    fun aSentMessagesDetailsListWhoHasSeenItAndWhoHasNot() {
        AppHost(File("target/test-screens/message-details-seen"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.sendAndOpenDetails()
            host.run("click notSeenToggle")
            assertEquals(listOf("Lee Morgan", "Priya Shah"), host.listed("notSeenList"))
            assertTrue(host.listed("seenList").isEmpty())
            // Priya writes in the thread (she has read it): the details, opened again, say so.
            host.run("message priya.shah@staff.example thread-3 Thank you, Dana!")
            host.run("back")
            host.waitFor("Thank you, Dana!")
            host.openDetails("Count me in for Saturday.")
            assertTrue(host.waitUntil { "Seen by" in it })
            host.run("click seenToggle")
            host.run("click notSeenToggle")
            assertEquals(listOf("Priya Shah"), host.listed("seenList"))
            assertEquals(listOf("Lee Morgan"), host.listed("notSeenList"))
        }
    }

    @Test
    fun theOpenDetailsFollowAReadMark() {
        AppHost(File("target/test-screens/message-details-read-mark"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.sendAndOpenDetails()
            // Priya reads the thread while the details show: they load again and list her as seen.
            host.readOnTheirDevice("priya.shah@staff.example", "thread-3")
            assertTrue(host.waitUntil { "Seen by" in it })
            host.run("click seenToggle")
            assertEquals(listOf("Priya Shah"), host.listed("seenList"))
        }
    }

    @Test
    fun aFilesOptionsOpenItsMessagesDetailsAndReportItWithAReason() {
        AppHost(File("target/test-screens/message-details-attachment"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread("Alex Rivera", "Math 5", "Alex - math progress", "worksheet-4.pdf")
            host.run("row worksheet-4.pdf -> Options")
            host.run("click Message details")
            assertTrue(host.waitUntil { "Seen by" in it })
            host.run("click seenToggle")
            assertEquals("worksheet-4.pdf", host.show("details").lines().first { it.contains("#titleText7") }.substringAfter("\"").substringBefore("\""))
            assertEquals(listOf("Dana Rivera"), host.listed("seenList"))
            host.run("back")
            host.waitFor("worksheet-4.pdf")
            host.run("row worksheet-4.pdf -> Options")
            host.run("click Report attachment")
            host.waitFor("Bullying or harassment")
            // No reason chosen: Report takes no tap.
            assertTrue(host.show("report").contains("\"Report\" [disabled]"))
            host.run("click Bullying or harassment")
            host.run("type requiredFieldTextInputEditText Not for my son.")
            host.run("click Report")
            host.waitFor("Message reported")
            assertEquals("REASON_TYPE_BULLYING: Not for my son.", host.storedMessage("msg-3").getAsJsonObject("flag").get("reason").asString)
        }
    }

    @Test
    fun aMessageAboutAnAssignmentOpensItsTurnInScreen() {
        AppHost(File("target/test-screens/message-assignment"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread("Alex Rivera", "Math 5", "Alex - math progress", "Alex has a question about this one.")
            host.run("row Alex has a question about this one. -> View assignment")
            assertTrue(host.waitUntil { texts -> "Turn in assignment" in texts && "Fractions practice set" in texts })
        }
    }
}
