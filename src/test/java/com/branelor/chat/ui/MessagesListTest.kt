package com.branelor.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
 * A signed-in guardian who chooses a class and its Messages section sees that class's chat
 * threads from the server, and no thread of another class; the placeholder list that shows while
 * a page loads is gone once the threads are there. A message notification tapped while signed in
 * opens the class's Messages list and, once the thread is fetched by its id, the thread itself.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class MessagesListTest {

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    @Test
    fun aMessageNotificationOpensItsThread() {
        AppHost(File("target/test-screens/messages-notification"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            listOf(
                "click branelorSwitch", "click Password", "type email dana.rivera@parents.example",
                "type password maple123", "click loginButton", "wait 2000", "scroll webView", "click Accept", "wait 2000",
            ).forEach { host.run(it) }
            host.run("push chat_thread {\"class_id\":\"class-math-5\",\"resource_id\":\"thread-1\",\"wards_ids\":[\"u-student-1\"]}")
            host.waitFor("Here is the next worksheet.")
            val thread = host.show("thread from the notification")
            assertTrue(thread, thread.contains("#headerText \"Alex - math progress\""))
            assertTrue(thread, thread.contains("Hi! How is Alex doing with fractions?"))
        }
    }

    @Test
    fun messagesSectionListsTheChosenClassThreads() {
        AppHost(File("target/test-screens/messages-list"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessagesList()
            host.waitFor("Alex - math progress")
            val list = host.show("messages list")
            assertTrue(list, list.contains("Alex - math progress") && !list.contains("Sam - science fair"))
            assertTrue(list, !list.contains("#progressView") && !list.contains("No messages yet"))
            // The title reads out whom the list is for: the guardian's wards.
            assertEquals("Alex Rivera, Sam Rivera", host.activity.findViewById<TextView>(com.branelor.app.R.id.titleText12)!!.contentDescription)
        }
    }

    /** A teacher's new message while the list shows (the class's live messages badge) lists its thread again. */
    @Test
    fun aNewMessageWhileTheListShowsListsItsThreadAgain() {
        AppHost(File("target/test-screens/messages-list-live"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessagesList()
            host.waitFor("Here is the next worksheet.")
            host.run("message jordan.lee@staff.example thread-1 See you at the meeting.")
            host.waitFor("See you at the meeting.")
            val list = host.show("messages list after the teacher writes")
            assertTrue(list, list.contains("See you at the meeting.") && !list.contains("Here is the next worksheet."))
        }
    }

    /** A class where the guardian has no thread says so once its list has loaded. */
    @Test
    fun aClassWithoutThreadsSaysItHasNoMessages() {
        AppHost(File("target/test-screens/messages-list-empty"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessagesList {
                synchronized(host.server.lock) {
                    val threads = host.server.store.list("chatThreads")
                    threads.remove((0 until threads.size()).first { threads[it].asJsonObject.get("id").asString == "thread-1" })
                }
            }
            host.waitFor("No messages yet")
            val list = host.show("messages list")
            assertTrue(list, list.contains("No messages yet") && !list.contains("#wlpProgressList"))
        }
    }
}
