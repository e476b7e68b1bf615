/*
 * Passes activity results back into an attachments bottom sheet, taking one of three paths chosen
 * by the kind given at construction. Each path reads the result as an ActivityResult and ignores
 * any result other than RESULT_OK. Kind 0 reads a list of image URIs from the "images" extra and
 * passes it to UploadSelectedFilesCoroutine. Kinds 1 and 2 take the single URI in the result's
 * data, check it with validateAttachment, and pass it to AttachmentOpenCoroutine or
 * AttachmentUploadCoroutine. Each coroutine runs in the dialog's lifecycleScope on the view
 * model's ioDispatcher, so it is cancelled when the dialog's lifecycle is destroyed.
 */
package app.attachments

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui2.showSnackbarForResource
import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.extensions.isTrue
import androidx.lifecycle.lifecycleScope
import com.branelor.attachments.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The kind must match the contract this callback was registered with: kinds 0 to 2 cast the result
 * to ActivityResult, so any other result type throws, and any other kind value does nothing.
 */
class AttachmentResultCallback(
    val dialog: AttachmentsBottomSheetDialog,
    val kind: Int
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val images: List<Uri>? =
                        result.data?.getParcelableArrayListExtra("images")

                    if (images?.isNotEmpty().isTrue) {
                        dialog.lifecycleScope.launch(
                            dialog.viewModel.ioDispatcher,
                            block =
                            UploadSelectedFilesCoroutine(images, dialog, null),
                        )
                    } else {
                        dialog.binding.root.showSnackbarForResource(
                            R.string.an_error_has_occurred, true
                        )
                    }
                }
            }
            1 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let {
                        if (dialog.validateAttachment(it)) {
                            // Locks the sheet against dismissal before the open coroutine starts;
                            // a failed check leaves it cancelable instead.
                            dialog.setCancelable(false)

                            dialog.lifecycleScope.launch(
                                dialog.viewModel.ioDispatcher,
                                block =
                                AttachmentOpenCoroutine(it, dialog, null) as suspend CoroutineScope.() -> Unit,
                            )
                        } else {
                            dialog.setCancelable(true)
                        }
                    }
                }
            }
            2 -> {
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let {
                        // The file name is read before validation so the upload coroutine receives
                        // it. When validation fails, the sheet becomes cancelable again, and it is
                        // dismissed if its sectionName argument is forms_attachments.
                        val fileName = dialog.getFileName(it)
                        if (dialog.validateAttachment(it)) {
                            dialog.setCancelable(false)
                            dialog.lifecycleScope.launch(
                                dialog.viewModel.ioDispatcher,
                                block =
                                AttachmentUploadCoroutine(
                                    dialog, it, fileName, null
                                ) as suspend CoroutineScope.() -> Unit,
                            )
                        } else {
                            dialog.setCancelable(true)
                            if (dialog.requireArguments().getString("sectionName") == "forms_attachments") {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }
}
