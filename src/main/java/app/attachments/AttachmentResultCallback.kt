package app.attachments

import android.app.Activity
import android.net.Uri
import androidx.activity.result.b_2
import androidx.activity.result.c_2
import app.ui2.showSnackbarForResource
import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.extensions.isTrue
import androidx.lifecycle.lifecycleScope

class AttachmentResultCallback(
    val dialog: AttachmentsBottomSheetDialog,
    val kind: Int
) : c_2 {

    /**
     * kind picks how result is read; kinds 0 to 2 expect an activity result, 3 a Uri list, others
     * a single Uri.
     */
    override fun a(result: Any?) {
        when (kind) {
            0 -> {
                result as b_2
                // Cancelled or failed pickers are ignored with no message.
                if (result.y == Activity.RESULT_OK) {
                    val images: List<Uri>? =
                        result.z?.getParcelableArrayListExtra("images")

                    // A RESULT_OK with a missing or empty "images" list counts as an error and
                    // shows a snackbar.
                    if (images?.isNotEmpty().isTrue) {
                        // Uploads run on the view model's IO dispatcher, scoped to the dialog so
                        // they stop when it is destroyed.
                        Id.b_2.A(
                            dialog.lifecycleScope,
                            dialog.viewModel.ioDispatcher,
                            null,
                            UploadSelectedFilesCoroutine(images, dialog, null),
                            2
                        )
                    } else {
                        dialog.binding.root.showSnackbarForResource(
                            R.string.an_error_has_occurred, true
                        )
                    }
                }
            }
            1 -> {
                result as b_2
                if (result.y == Activity.RESULT_OK) {
                    result.z?.data?.let {
                        // p0(false) before the upload and p0(true) on rejection toggle the dialog
                        // state for an invalid file.
                        if (dialog.validateAttachment(it)) {
                            dialog.p0(false)

                            Id.b_2.A(
                                dialog.lifecycleScope,
                                dialog.viewModel.ioDispatcher,
                                null,
                                AttachmentOpenCoroutine(it, dialog, null),
                                2
                            )
                        } else {
                            dialog.p0(true)
                        }
                    }
                }
            }
            2 -> {
                result as b_2
                if (result.y == Activity.RESULT_OK) {
                    result.z?.data?.let {
                        // The name is read before validation, while the Uri is still at hand.
                        val fileName = dialog.getFileName(it)
                        if (dialog.validateAttachment(it)) {
                            dialog.p0(false)
                            Id.b_2.A(
                                dialog.lifecycleScope,
                                dialog.viewModel.ioDispatcher,
                                null,
                                AttachmentUploadCoroutine(
                                    dialog, it, fileName, null
                                ),
                                2
                            )
                        } else {
                            dialog.p0(true)
                            // Only the forms attachments section runs k0 after a rejected file.
                            if (dialog.b0().getString("sectionName") == "forms_attachments") {
                                dialog.k0()
                            }
                        }
                    }
                }
            }
            3 -> {
                result as List<Uri>
                // Copies run on the scope's default dispatcher, since none is passed.
                Id.b_2.A(
                    dialog.lifecycleScope,
                    null,
                    null,
                    AttachmentUriCopier(result, dialog, null),
                    3
                )
            }
            else -> {
                result as Uri
                Id.b_2.A(
                    dialog.lifecycleScope,
                    null,
                    null,
                    SingleUriCopier(result, dialog, null),
                    3
                )
            }
        }
    }
}
