/*
 * Copies each picked uri to a file on the IO dispatcher and hands the resulting ImageEdit list to
 * the dialog's pending callback.
 */
package app.attachments

import android.net.Uri
import app.imageedit.ImageEdit
import app.ui2.UriToFileCopier
import com.branelor.attachments.AttachmentsBottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AttachmentUriCopier(
    private val uriList: List<Uri>,
    private val dialog: AttachmentsBottomSheetDialog,
) {
    suspend operator fun invoke() {
        // The copies run one after another, since each withContext suspends before the next uri is
        // mapped, so the list keeps the order of uriList.
        val files = uriList.mapIndexed { index, uri ->
            ImageEdit(
                uri = uri,
                ratio = "",
                isFirst = isFirst(index),
                // The context is resolved on the calling thread before switching to IO
                file = dialog.requireContext().let { context ->
                    withContext(Dispatchers.IO) {
                        UriToFileCopier(
                            context = context,
                            uri = uri
                        )()
                    }
                }
            )
        }
        // An empty uri list never invokes the callback.
        if (files.isNotEmpty()) dialog.pendingCallback(files)
    }
}
