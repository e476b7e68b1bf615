package preview

import androidx.navigation.NavController
import app.attachment.model.AttachmentUI
import app.socket.SubscriptionUtils
import app.socket.showAttachmentPreview as openPreview

/** Opens the attachment viewer over [attachments], starting at [initialPosition]. */
fun showAttachmentPreview(controller: NavController, attachments: List<AttachmentUI>, initialPosition: Int) =
    SubscriptionUtils().openPreview(controller, attachments, initialPosition)
