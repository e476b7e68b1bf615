package com.branelor.chat.ui.threadinfo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.chat.ui.openMathMessagesList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.host.AppHost
import stubs.host.AppSession
import stubs.server.arr
import stubs.server.obj
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.branelor.chat.ui.worker.MessageThreadWorker
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * A thread's toolbar opens its info: a group thread lists its other members and the
 * thread's attachments (See all lists them, Download saves one where the save picker says);
 * a direct thread shows no member list. The translation switch saves
 * the signed-in participant's setting on the server, and the info shows it when opened again. A
 * message the server refuses schedules the thread's sync: the app's worker factory builds
 * MessageThreadWorker, which brings in what the server holds and the socket didn't bring.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class ThreadInfoTest {

    /** Lets the app run until a view shows [text], at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    /** Signs the seeded guardian in to Rooms and opens [thread] of [ward]'s [className] Messages. */
    private fun AppHost.openThread(ward: String, className: String, thread: String, lastMessage: String) {
        openMathMessagesList(ward, className)
        waitFor(thread)
        run("click $thread")
        waitFor(lastMessage)
    }

    private fun translates(host: AppHost, threadId: String) = synchronized(host.server.lock) {
        host.server.store.need("chatThreads", threadId).getAsJsonObject("translate")
            ?.get("u-guardian-1")?.asBoolean ?: false
    }

    @Test
    fun aGroupThreadsInfoShowsItsMembersAndAttachments() {
        AppHost(File("target/test-screens/thread-info-group"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread("Sam Rivera", "Science 7", "Science fair volunteers", "Thank you for helping at the fair! The schedule and the map are attached.")
            host.run("click toolbar")
            host.waitFor("fair-map.png")
            val info = host.show("info")
            assertTrue(info, info.contains("Chat info") && info.contains("2 members"))
            assertTrue(info, info.contains("Priya Shah") && info.contains("Lee Morgan") && !info.contains("Dana Rivera"))
            assertTrue(info, info.contains("volunteer-schedule.pdf"))
        }
    }

    @Test
    fun aDirectThreadsInfoShowsNoMemberList() {
        AppHost(File("target/test-screens/thread-info-direct"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread("Alex Rivera", "Math 5", "Alex - math progress", "Here is the next worksheet.")
            host.run("click toolbar")
            host.waitFor("worksheet-4.pdf")
            val info = host.show("info")
            assertTrue(info, info.contains("Chat info") && !info.contains("members"))
        }
    }

    @Test
    fun theTranslationSwitchSavesTheSettingAndShowsItAgain() {
        AppHost(File("target/test-screens/thread-info-translate"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread("Sam Rivera", "Science 7", "Science fair volunteers", "Thank you for helping at the fair! The schedule and the map are attached.")
            host.run("click toolbar")
            host.waitFor("fair-map.png")
            assertFalse(translates(host, "thread-3"))
            host.run("click switchView")
            repeat(50) { if (!translates(host, "thread-3")) host.settle(200) }
            assertTrue(translates(host, "thread-3"))
            assertFalse(translates(host, "thread-2"))

            host.run("back")
            host.waitFor("Thank you for helping at the fair! The schedule and the map are attached.")
            host.run("click toolbar")
            host.waitFor("fair-map.png")
            val again = host.show("again")
            assertTrue(again, again.lines().any { it.contains("#switchView") && it.contains("[on]") })
        }
    }
    @Test
    fun aFailedSendSyncsTheThreadThroughTheAppsWorker() {
        AppHost(File("target/test-screens/thread-sync"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread("Alex Rivera", "Math 5", "Alex - math progress", "Here is the next worksheet.")
            // The teacher writes meanwhile, but the chat socket doesn't bring it (stored on the server only).
            synchronized(host.server.lock) {
                host.server.store.list("messages").add(obj("id" to "msg-quiet", "chatThreadId" to "thread-1",
                    "createdBy" to "u-teacher-1", "createdAt" to "2026-12-12T08:00:00Z", "content" to "Quiz moved to Monday.",
                    "attachments" to arr(emptyList<Any>())))
            }
            // The guardian's message is refused: the file attached to it is unknown to the server by then.
            host.run("click gallery_button")
            host.run("click Files")
            host.run("pick stubs/data/static/docs/handbook.pdf")
            repeat(50) { if (synchronized(host.server.lock) { host.server.store.list("attachments").none { it.toString().contains("handbook.pdf") } }) host.settle(200) }
            host.run("back")
            host.waitFor("handbook.pdf")
            synchronized(host.server.lock) {
                val attachments = host.server.store.list("attachments")
                attachments.remove(attachments.size() - 1)
            }
            assertFalse(host.show("before").contains("Quiz moved to Monday."))
            host.run("type sender_box_text_field Signed copy attached.")
            host.run("click text_input_end_icon")
            host.waitFor("Quiz moved to Monday.")

            val work = { WorkManager.getInstance(host.activity).getWorkInfosByTag(MessageThreadWorker::class.java.name).get() }
            repeat(50) { if (work().singleOrNull()?.state != WorkInfo.State.SUCCEEDED) host.settle(200) }
            assertTrue(work().toString(), work().single().state == WorkInfo.State.SUCCEEDED)
            assertTrue(host.server.store.list("messages").none { it.asJsonObject.get("content").asString == "Signed copy attached." })
        }
    }
    @Test
    fun seeAllListsTheThreadsAttachmentsAndDownloadSavesOne() {
        AppHost(File("target/test-screens/thread-attachments"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread("Sam Rivera", "Science 7", "Science fair volunteers", "Thank you for helping at the fair! The schedule and the map are attached.")
            host.run("click toolbar")
            host.waitFor("fair-map.png")
            host.run("click See all")
            host.waitFor("Attachments")
            host.waitFor("fair-map.png")
            val list = host.show("attachments")
            assertTrue(list, list.contains("volunteer-schedule.pdf") && !list.contains("Chat info"))

            File("target/picked/supplies.pdf").delete()
            // Nothing is fetched until a place to save it is chosen.
            host.run("click Download")
            assertFalse(host.server.log.any { it.contains("/static/docs/supplies.pdf") })
            host.run("pick stubs/data/static/docs/supplies.pdf")
            repeat(50) { if (ShadowToast.getTextOfLatestToast() == null) host.settle(200) }
            assertEquals("File downloaded", ShadowToast.getTextOfLatestToast())
            assertTrue(host.server.log.any { it.contains("GET /static/docs/supplies.pdf") })
            assertTrue(File("target/picked/supplies.pdf").readBytes().contentEquals(File("stubs/data/static/docs/supplies.pdf").readBytes()))
        }
    }
}
