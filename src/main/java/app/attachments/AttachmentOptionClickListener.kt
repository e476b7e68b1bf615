/*
 * Turns a tap on one attachment option into the matching picker or dialog, chosen by the option
 * number fixed at construction. Options 0 and 1 ask the sheet for an image picker with a callback
 * that later receives the picked list. Options 2 and 3 launch system intents through the sheet's
 * launchers. Option 4 and every other value open a link dialog whose viewModel is a callback that
 * adds the entered URL to the sheet.
 */
package app.attachments

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog

class AttachmentOptionClickListener(
    val attachmentsDialog: AttachmentsBottomSheetDialog,
    val option: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (option) {
            0 -> {
                val callback =
                    AttachmentsCallbackLambda(attachmentsDialog, 0)
                // The only difference from option 1 is this flag and callback mode 0, which opens
                // the editor without the picked list.
                attachmentsDialog.requestImagePicker(callback, true)
            }
            1 -> {
                val callback =
                    AttachmentsCallbackLambda(attachmentsDialog, 1)
                attachmentsDialog.requestImagePicker(callback, false)
            }
            2 -> {
                val intent = Intent(
                    "android.intent.action.PICK",
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                )
                // Video picking goes through documentLauncher, while option 3 uses formLauncher.
                attachmentsDialog.documentLauncher.launch(intent)
            }
            3 -> {
                val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                intent.type = "*/*"
                intent.addCategory("android.intent.category.OPENABLE")
                attachmentsDialog.formLauncher.launch(intent)
            }
            4 -> {
                val fragmentManager = attachmentsDialog.parentFragmentManager
                val callback = AttachmentsCallbackLambda(attachmentsDialog, 2)
                val dialog = InsertLinkBottomSheetDialog()
                dialog.viewModel = callback
                dialog.show(fragmentManager, "javaClass")
            }
            else -> {
                // Any option outside 0-4 lands here, so an unexpected number opens the Drive link
                // dialog.
                val fragmentManager = attachmentsDialog.parentFragmentManager
                val callback = AttachmentsCallbackLambda(attachmentsDialog, 3)
                val dialog = GoogleDriveLinkBottomSheetDialog()
                dialog.viewModel = callback
                dialog.show(fragmentManager, "javaClass")
            }
        }
    }
}
