/*
 * Points the view model's photo file at a new pictures file named from the current time in
 * milliseconds, then compresses the edited bitmap in memory as JPEG at quality 85 and writes it to
 * that file. Finally it launches ImageSavedCoroutine on the main dispatcher in the given scope.
 */
package app.imageedit

import android.graphics.Bitmap
import app.editor.BitmapHolder
import app.ui2.getPicturesFile
import com.branelor.imageeditor.ImageEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Coroutine that writes the edited bitmap as a JPEG to a new photo file and then
 * continues on the main dispatcher.
 */
class SaveEditedImageCoroutine(
    private val activity: ImageEditorActivity,
    private val bitmapHolder: BitmapHolder
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val timestamp = System.currentTimeMillis()

        activity.viewModel.photoFile =
            activity.applicationContext.getPicturesFile("photo$timestamp.jpg")

        val outputStream = ByteArrayOutputStream()

        bitmapHolder.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)

        val bytes = outputStream.toByteArray()

        val fos: OutputStream = FileOutputStream(activity.viewModel.photoFile)
        fos.use {
            it.write(bytes)
            it.flush()
        }

        // This is launched only after use has closed the stream, so the file is fully written when
        // ImageSavedCoroutine starts.
        coroutineScope.launch(activity.dispatchers.main) {
            ImageSavedCoroutine(activity).invoke()
        }
    }
}
