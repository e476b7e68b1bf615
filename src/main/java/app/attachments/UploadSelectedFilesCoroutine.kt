/*
 * Sends each edited image that passes validateAttachment to processAttachment, opening its stream
 * through the activity's content resolver. Invalid items are skipped and a null list does nothing.
 */
package app.attachments

import app.imageedit.ImageEdit
import app.ui2.picturesDirPath
import com.branelor.attachments.AttachmentsBottomSheetDialog

internal suspend fun List<ImageEdit>?.uploadSelectedFiles(
    dialog: AttachmentsBottomSheetDialog
) {
    if (this == null) return
    for (element in this) {
        val uri = element.uri
        val valid = dialog.validateAttachment(uri)
        if (valid) {
            // Set on each valid item, before its stream is opened; mode 7 of
            // AttachmentsCallbackLambda sets it back.
            dialog.isCancelable = false
            val openInputStream = dialog.requireActivity().contentResolver.openInputStream(uri)
            // A file URI names the item by its last path segment, or an empty string if there is
            // none; other schemes ask getFileName.
            val name =
                if (uri.getScheme() == "file") uri.getLastPathSegment() ?: "" else dialog.getFileName(
                    uri
                )
            dialog.viewModel.processAttachment(
                openInputStream,
                dialog.picturesDirPath,
                element,
                name,
                dialog.getAssetFileSize(element.uri)
            )
        }
    }
}
