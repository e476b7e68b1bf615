package com.branelor.chat.ui

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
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
import stubs.host.DeviceAudio
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * Job 4.7: in a thread, a finger lifted over the message field's end opens the voice memo sheet;
 * Record asks for the microphone first (refused: nothing records); the recording, stopped, can be
 * played and is sent as a message of its own with the WAV file uploaded, as long as it was
 * recorded. Job 25.1: an audio attachment in the thread plays with its toggle and seek bar; a seek
 * while it plays goes on from there, and the toggle turns off at the end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class VoiceMemoTest {

    private fun views(): List<View> {
        fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()
        return WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }.flatMap { it.all() }.filter { it.isShown }
    }

    private fun idOf(view: View) = if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    /** Lets the app run until [check] holds, at most 10 s. */
    private fun AppHost.until(check: () -> Boolean) {
        repeat(50) { if (check()) return; settle(200) }
    }

    private fun AppHost.waitFor(text: String) = until { views().any { it is TextView && it.text.toString() == text } }

    private fun toggle(id: String) = views().filterIsInstance<ToggleButton>().firstOrNull { idOf(it) == id }

    /** Signs the seeded guardian in and opens Alex's Math 5 thread. */
    private fun AppHost.openThread() {
        openMathMessagesList()
        waitFor("Alex - math progress")
        run("click Alex - math progress")
        waitFor("Here is the next worksheet.")
    }

    /** Records about [ms] of audio in the open thread's voice memo sheet and sends it; the stored message. */
    private fun AppHost.recordAndSend(ms: Long): com.google.gson.JsonObject {
        val messages = { server.store.list("messages").size() }
        val before = messages()
        run("touch sender_box_text_field end")
        run("click audioPlayerButton")
        run("permission grant")
        run("click audioPlayerButton")
        settle(ms)
        run("click audioPlayerButton")
        until { toggle("audioPlayHead") != null }
        run("click dialogSend")
        until { messages() > before }
        assertEquals(before + 1, messages())
        return server.store.list("messages").last().asJsonObject
    }

    @Test
    fun aVoiceMemoIsRecordedAndSentAsAMessageOfItsOwn() {
        AppHost(File("target/test-screens/voice-memo"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread()
            val messages = host.server.store.list("messages").size()
            host.run("touch sender_box_text_field end")
            assertTrue(host.show("sheet").contains("#audioPlayerButton \"Record\" [off]"))
            // Without the microphone permission nothing records.
            host.run("click audioPlayerButton")
            host.run("permission deny")
            val refused = host.show("refused")
            assertTrue(refused, refused.contains("#audioPlayerButton \"Record\" [off]"))
            assertFalse(refused, refused.contains("#dialogSend"))
            host.run("back")
            host.settle(500)

            val sent = host.recordAndSend(2000)
            assertEquals("", sent.get("content").asString)
            val memo = sent.getAsJsonArray("attachments").single().asJsonObject
            assertTrue(memo.toString(), memo.get("fileName").asString.matches(Regex("Recording_.*\\.wav")))
            assertEquals("audio/wav", memo.get("mimeType").asString)
            assertEquals(messages + 1, host.server.store.list("messages").size())
            // The uploaded file is a WAV file as long as the recording.
            val length = DeviceAudio.durationOf(host.server.urls.base + "/uploads/" + memo.get("id").asString)!!
            assertTrue("$length ms", length in 1500..3500)

            // A memo discarded while it plays leaves the sheet ready to record again.
            host.run("touch sender_box_text_field end")
            host.run("click audioPlayerButton")
            host.settle(2000)
            host.run("click audioPlayerButton")
            host.until { toggle("audioPlayHead") != null }
            host.run("click audioPlayHead")
            host.run("click discardVoiceMessage")
            host.run("click audioPlayerButton")
            host.settle(1000)
            host.run("click audioPlayerButton")
            host.until { toggle("audioPlayHead") != null }
            assertTrue(host.show("again"), toggle("audioPlayHead") != null)
        }
    }

    @Test
    fun anAudioAttachmentPlaysWithItsSeekBar() {
        AppHost(File("target/test-screens/voice-memo-play"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread()
            host.recordAndSend(3000)
            host.until { toggle("audio_toggle") != null }
            host.settle(3000)
            // The thread's other messages show once each, with the memo.
            val thread = host.show("sent")
            listOf("Here is the next worksheet.", "Much better this week. He finished the practice set.",
                "Alex has a question about this one.", "Hi! How is Alex doing with fractions?").forEach {
                assertEquals(thread, 1, thread.split("\"$it\"").size - 1)
            }
            host.run("click audio_toggle")
            val bar = { views().filterIsInstance<SeekBar>().first { idOf(it) == "seekBar" } }
            host.until { bar().progress > 0 }
            assertTrue(toggle("audio_toggle")!!.isChecked)
            assertTrue("${bar().max}", bar().max in 2500..4500)
            // Paused and played again, it goes on from where it stopped.
            host.until { bar().progress > 800 }
            host.run("click audio_toggle")
            val paused = bar().progress
            assertFalse(toggle("audio_toggle")!!.isChecked)
            toggle("audio_toggle")!!.performClick()
            assertTrue("$paused then ${bar().progress}", bar().progress >= paused)
            host.settle(200)
            // A seek near the end while it plays goes on from there: it ends within a second, where
            // the rest from the start would take about two.
            host.run("slide seekBar 2600")
            val seeked = android.os.SystemClock.uptimeMillis()
            host.until { !toggle("audio_toggle")!!.isChecked }
            assertTrue("${android.os.SystemClock.uptimeMillis() - seeked} ms", android.os.SystemClock.uptimeMillis() - seeked < 1500)
            // Played to the end, the toggle turned off.
            assertFalse(toggle("audio_toggle")!!.isChecked)
        }
    }
}
