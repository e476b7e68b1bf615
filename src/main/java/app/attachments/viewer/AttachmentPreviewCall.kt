package app.attachments.viewer

import androidx.navigation.NavController
import app.attachment.model.AttachmentUI

/** Opens [attachments] full screen at [attachmentIndex] (preview.showAttachmentPreview). */
fun NavController.showAttachmentPreview(attachments: List<AttachmentUI>, attachmentIndex: Int) =
    preview.showAttachmentPreview(this, attachments, attachmentIndex)
