package com.branelor.attachments

import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.branelor.chat.ui.openMathMessagesList
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * A chat thread's attach button opens the attachments sheet: the images picked there are uploaded to
 * the thread's attachments section and go with the next message once the sheet closes; the picker is
 * asked for no more images than the message still takes; a file of a name already chosen and a type
 * the app doesn't send are refused. A file attached to the message opens full screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class AttachmentsSheetTest {

    /** Lets the app run until a view of any window shows [text], at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        val global = WindowManagerGlobal.getInstance()
        repeat(50) { if (global.viewRootNames.any { global.getRootView(it)?.shows() == true }) return; settle(200) }
    }

    private fun AppHost.until(done: () -> Boolean) = repeat(50) { if (!done()) settle(200) }

    private val sheetShows get() = WindowManagerGlobal.getInstance().viewRootNames.size > 1

    private fun AppHost.openThread() {
        openMathMessagesList()
        waitFor("Alex - math progress")
        run("click Alex - math progress")
        waitFor("Here is the next worksheet.")
    }

    private fun FragmentManager.attachmentsSheet(): AttachmentsBottomSheetDialog? =
        fragments.firstNotNullOfOrNull { it as? AttachmentsBottomSheetDialog ?: it.childFragmentManager.attachmentsSheet() }

    private fun AppHost.uploads() = synchronized(server.lock) { server.store.list("attachments").size() }

    @Test
    fun imagesPickedInTheSheetGoWithTheNextMessage() {
        AppHost(File("target/test-screens/attachments-sheet"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread()
            val before = host.uploads()
            host.run("click gallery_button")
            host.waitFor("Images")
            val sheet = host.show("sheet")
            listOf("Images", "Documents", "Forms", "Links", "Files", "Video").forEach { assertTrue(sheet, sheet.contains("\"$it\"")) }

            host.run("click Images")
            assertEquals(10, shadowOf(host.activity).peekNextStartedActivityForResult().intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
            host.run("pick stubs/data/static/docs/field-trip.png stubs/host/files/class-photo.png")
            host.until { host.uploads() == before + 2 }
            assertEquals(before + 2, host.uploads())

            // Each upload's outcome hands the sheet's files on while it is still open.
            host.waitFor("Attachments updated")
            val handedOn = host.show("handed on")
            assertTrue(handedOn, handedOn.contains("senderPicture (field-trip.png)") && handedOn.contains("senderPicture (class-photo.png)"))

            // A file of a name already chosen is refused; the refusal's text is the sheet's result,
            // which its status listener hears, and the sheet may be closed.
            val sheetDialog = (host.activity as MainActivity).supportFragmentManager.attachmentsSheet()!!
            val heard = mutableListOf<String>()
            sheetDialog.statusListener = { heard += it }
            host.run("click Files")
            host.run("pick stubs/data/static/docs/field-trip.png")
            host.waitFor("This file is already selected")
            assertTrue(host.show("refused").contains("This file is already selected"))
            assertEquals("This file is already selected", heard.last())
            assertTrue(sheetDialog.isCancelable)
            host.run("back")
            host.until { !sheetShows }
            host.waitFor("class-photo.png")
            val thread = host.show("attached")
            assertTrue(thread, thread.contains("field-trip.png") && thread.contains("class-photo.png"))

            // A file attached to the message opens full screen, at its address.
            host.run("click class-photo.png")
            val viewer = host.show("viewer")
            assertTrue(viewer, Regex("WebView #webView <\\S+/uploads/").containsMatchIn(viewer))
            host.run("back")
            host.waitFor("class-photo.png")

            // With two attached, the picker is asked for at most eight more.
            host.run("click gallery_button")
            host.waitFor("Images")
            host.run("click Images")
            assertEquals(8, shadowOf(host.activity).peekNextStartedActivityForResult().intent.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0))
            host.run("back")
            host.until { !sheetShows }

            host.run("click text_input_end_icon")
            host.until { host.server.store.list("messages").last().asJsonObject.getAsJsonArray("attachments")?.size() == 2 }
            val sent = host.server.store.list("messages").last().asJsonObject
            assertEquals(setOf("field-trip.png", "class-photo.png"), sent.getAsJsonArray("attachments").map { it.asJsonObject.get("fileName").asString }.toSet())
        }
    }

    @Test
    fun linksPassOnlyOverHttpAndAtMostTenGoWithTheMessage() {
        AppHost(File("target/test-screens/attachments-links"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread()
            host.run("click gallery_button")
            host.waitFor("Links")
            host.run("click Links")
            host.waitFor("Add link")
            host.run("type inputText2 ftp://files.example/trip")
            assertTrue(host.show("ftp").contains("\"Add link\" [disabled]"))
            host.run("type inputText2 www.example.org")
            assertTrue(host.show("no scheme").contains("\"Add link\" [disabled]"))
            host.run("type inputText2 https://example.org/trip-1")
            host.run("click Add link")
            // Ten links in all; the eleventh is refused.
            (2..11).forEach { n ->
                host.run("click Links")
                host.waitFor("Add link")
                host.run("type inputText2 http://example.org/trip-$n")
                host.run("click Add link")
            }
            host.run("back")
            host.until { !sheetShows }
            val text = host.activity.findViewById<TextView>(com.branelor.app.R.id.sender_box_text_field)!!.text.toString()
            assertEquals((1..10).map { if (it == 1) "https://example.org/trip-1" else "http://example.org/trip-$it" }, text.lines())
        }
    }
}
