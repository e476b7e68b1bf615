/*
 * Uploads one picked attachment through the fragment's view model, with the given stream as source
 * and the fragment's pictures directory path as destination. Its name is the provider's display
 * name when the URI query returns a cursor, else the URI path's last segment, or empty if the path
 * is null.
 */
package app.chat.thread

import android.net.Uri
import android.provider.OpenableColumns
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.viewModel
import java.io.File
import java.io.InputStream
import app.ui2.picturesDirPath

class AttachmentUploader(
	private val fragment: MessagesThreadFragment,
	private val stream: InputStream,
	private val uri: Uri,
) {

	suspend fun upload() {
		with(fragment.viewModel) {
			val extension = fragment.picturesDirPath
			val cr = fragment.requireContext().contentResolver
			val cursor = cr.query(uri, null, null, null, null)
			val name = cursor?.use {
				val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
				it.moveToFirst()
				it.getString(nameIndex)
			}

			val file = uri.path?.let(::File)
			val fileName = file?.name.orEmpty()
			val fileNameFinal = name ?: fileName

			val descriptor = cr.openAssetFileDescriptor(uri, "r")
			(descriptor?.length).min1()
			descriptor?.close()
			uploadAttachment(
				fileName = fileNameFinal,
				source = stream,
				destination = extension,
			)
		}


	}
}
