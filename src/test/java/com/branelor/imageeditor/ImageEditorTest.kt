/*
 * Runs the image editor end to end inside AppHost: a message thread is opened, the attachment
 * sheet's Camera starts ImageEditorActivity, and the host's photo command is given a picture file.
 * The tests then read the editor's view model and crop view directly, checking the selected
 * image's decoded size after each edit. They count the stub server's attachments while holding its
 * lock, before and after Done or Discard. until and waitFor only poll and never fail, so each
 * check after them needs its own assertion.
 */
package com.branelor.imageeditor

import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Job 22.1: the attachments sheet's Camera opens the image editor, which takes a photo; the photo
 * is cropped to the rectangle drawn on it and turned a quarter, and Done hands it back to the sheet,
 * which uploads it for the next message. Leaving the editor asks first, and a discarded photo is
 * not attached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class ImageEditorTest {

    /** Lets the app run until a view of any window shows [text], at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        // Compares case-insensitively against shown TextViews, walked depth-first, so a dialog's
        // button matches whatever case it is drawn in.
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString().equals(text, true)) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        // Searches every root view the window manager holds, not only the activity's, so dialogs
        // and sheets in their own windows are found too.
        val global = WindowManagerGlobal.getInstance()
        repeat(50) { if (global.viewRootNames.any { global.getRootView(it)?.shows() == true }) return; settle(200) }
    }

    /**
     * At most 50 settles of 200, stopping once the condition holds; it returns nothing, so callers
     * assert afterwards.
     */
    private fun AppHost.until(done: () -> Boolean) = repeat(50) { if (!done()) settle(200) }

    private fun AppHost.openThread() {
        openMathMessagesList()
        waitFor("Alex - math progress")
        run("click Alex - math progress")
        waitFor("Here is the next worksheet.")
    }

    /**
     * The cast throws unless the current activity is the editor, so this is read only after the
     * editor was awaited.
     */
    private val AppHost.editor get() = activity as ImageEditorActivity

    /** The selected image's file, as the editor will hand it back, decoded. */
    private fun AppHost.selectedSize(): Pair<Int, Int> {
        // The selected item and its file must exist; inJustDecodeBounds makes decodeFile read only
        // the width and height without the pixels, so the size is that of the file on disk after
        // each edit.
        val file = editor.viewModel.selectedItemLive.value!!.imageFile!!
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        return bounds.outWidth to bounds.outHeight
    }

    private fun AppHost.openCamera() {
        run("click gallery_button")
        waitFor("Camera")
        run("click Camera")
        until { activity is ImageEditorActivity }
        // The editor starts an ACTION_IMAGE_CAPTURE intent for a result; peeking reads it without
        // taking it off the queue.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).peekNextStartedActivityForResult().intent.action)
    }

    @Test
    fun aPhotoIsCroppedTurnedAndAttached() {
        AppHost(File("target/test-screens/image-editor"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread()
            host.openCamera()
            host.run("photo stubs/host/files/class-photo.png")
            host.until { host.editor.viewModel.imagesLive.value?.size == 1 }
            // The sample photo must decode as 64 by 48 before any edit.
            assertEquals(64 to 48, host.selectedSize())

            host.run("click Crop")
            // Dragging from near the top-left corner to the middle shrinks the crop rectangle, so
            // each side must end strictly between 0 and the photo's 64 or 48.
            host.run("drag view_019c 0.01 0.01 0.5 0.5")
            val crop = host.editor.binding.cropImageView.cropRect!!
            assertTrue("$crop", crop.width() in 1 until 64 && crop.height() in 1 until 48)
            host.run("click Apply crop")
            // After Apply crop the saved file must match the crop rectangle's size exactly.
            host.until { host.selectedSize() == crop.width() to crop.height() }
            assertEquals(crop.width() to crop.height(), host.selectedSize())

            host.run("click Rotate")
            // A quarter turn swaps width and height: a 30 by 20 crop becomes 20 by 30.
            host.until { host.selectedSize() == crop.height() to crop.width() }
            assertEquals(crop.height() to crop.width(), host.selectedSize())
            // The file name is kept to find the photo in the thread and in the sent message.
            val photo = host.editor.viewModel.selectedItemLive.value!!.imageFile!!.name

            // The attachment count is read while holding server.lock, before and after Done, so
            // the upload shows as exactly one more entry.
            val before = synchronized(host.server.lock) { host.server.store.list("attachments").size() }
            host.run("click Done")
            // Done must both return to MainActivity and lead to one new attachment on the server.
            host.until { activity(host) is MainActivity && synchronized(host.server.lock) { host.server.store.list("attachments").size() } == before + 1 }
            assertEquals(before + 1, synchronized(host.server.lock) { host.server.store.list("attachments").size() })
            host.run("back")
            // Back closes the sheet, and the photo's file name is awaited on the thread screen
            // before the send icon is tapped.
            host.waitFor(photo)
            host.run("click text_input_end_icon")
            // The last stored message must carry one attachment, named after the edited photo's
            // file.
            host.until { host.server.store.list("messages").last().asJsonObject.getAsJsonArray("attachments")?.size() == 1 }
            val sent = host.server.store.list("messages").last().asJsonObject.getAsJsonArray("attachments")
            assertEquals(photo, sent[0].asJsonObject.get("fileName").asString)
        }
    }

    private fun activity(host: AppHost) = host.activity

    @Test
    fun leavingTheEditorAsksFirstAndADiscardedPhotoIsNotAttached() {
        AppHost(File("target/test-screens/image-editor-discard"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openThread()
            val before = synchronized(host.server.lock) { host.server.store.list("attachments").size() }
            host.openCamera()
            host.run("photo stubs/data/static/docs/field-trip.png")
            host.until { host.editor.viewModel.imagesLive.value?.size == 1 }
            // The first back raises the discard dialog, and Keep editing leaves the editor open.
            host.run("back")
            host.waitFor("Discard photos?")
            host.run("click Keep editing")
            assertTrue(host.activity is ImageEditorActivity)
            host.run("back")
            host.waitFor("Discard")
            // Discard returns to MainActivity; a second later the attachment count must be
            // unchanged and no screen text may name the photo.
            host.run("click Discard")
            host.until { host.activity is MainActivity }
            assertTrue(host.activity is MainActivity)
            host.settle(1000)
            assertEquals(before, synchronized(host.server.lock) { host.server.store.list("attachments").size() })
            assertFalse(host.show("discarded").contains("field-trip"))
        }
    }
}
