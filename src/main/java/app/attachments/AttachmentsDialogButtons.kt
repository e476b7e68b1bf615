package app.attachments

import android.view.View
import attachments.ui.AttachmentsDialogBinding
import com.branelor.attachments.R

/** The attachment sheet's options by what they pick (UpdateButtonsCoroutine's names). */
val AttachmentsDialogBinding.cameraButton: View get() = root.requireViewById(R.id.cameraOption)
val AttachmentsDialogBinding.galleryButton: View get() = primaryButton
val AttachmentsDialogBinding.documentButton: View get() = secondaryButton
val AttachmentsDialogBinding.videoButton: View get() = sixthButton
