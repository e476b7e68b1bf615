/*
 * Copies one optional uri to a file off the main thread and passes it to the dialog's pending
 * callback as a one-item ImageEdit list marked first.
 */
package app.attachments

import android.net.Uri
import app.imageedit.ImageEdit
import app.ui2.UriToFileCopier
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SingleUriCopier(
    private val inputUri: Uri?,
    private val dialog: AttachmentsBottomSheetDialog,
) {
    suspend operator fun invoke() {
        // A null uri ends the call without invoking the callback.
        val uri = inputUri ?: return
        // The callback is read before the copy suspends, so this one is invoked even if the
        // dialog's changes meanwhile.
        val callback = dialog.pendingCallback
        val context = dialog.requireContext()
        val file = withContext(Dispatchers.IO) {
            UriToFileCopier(
                context = context,
                uri = uri
            ).invoke()
        }
        callback(
            listOf(
                ImageEdit(
                    uri = uri,
                    ratio = "",
                    isFirst = true,
                    file = file
                )
            )
        )
    }
}
