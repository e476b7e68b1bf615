package app.media.attachments

import app.attachment.model.AttachmentUI
import com.branelor.chat.ui.models.MessageUI

/**
 * Receives what the user does with attachments on a screen that shows them: one is picked or
 * toggled ([onAttachmentAdded]), opened full screen ([onAttachmentRemoved]), offered for download
 * ([onAttachmentPreviewed]) or downloaded ([onAttachmentDownloaded]), selected in the selection
 * list ([onAttachmentOpened]), or one of a message's attachments is long-pressed for its options
 * ([onMessageAttachmentSelected]). A screen that offers no preview or download leaves those two.
 */
interface AttachmentListener {
    fun onAttachmentAdded(attachment: AttachmentUI)
    fun onAttachmentRemoved(attachment: AttachmentUI)
    fun onAttachmentPreviewed(attachment: AttachmentUI) {}
    fun onAttachmentDownloaded(attachment: AttachmentUI) {}
    fun onAttachmentOpened(attachment: AttachmentUI)
    fun onMessageAttachmentSelected(message: MessageUI, attachment: AttachmentUI, isClickable: Boolean)

    /** A sender box's add-attachment button was tapped. */
    fun onAddAttachmentsClick() {}

    /** A message's file tapped in its row (the rows' name for [onMessageAttachmentSelected]). */
    fun onAttachmentClick(message: MessageUI, attachment: AttachmentUI, isClickable: Boolean) =
        onMessageAttachmentSelected(message, attachment, isClickable)

    /** A file of the strips tapped (the sender box's next message, thread info): it opens full screen. */
    fun onAttachmentClick(attachment: AttachmentUI) = onAttachmentRemoved(attachment)

    /** A file's remove button in the sender box's document strip (the screen's toggle takes it out). */
    fun onAttachmentRemove(attachment: AttachmentUI) = onAttachmentAdded(attachment)

    /** A file's second button in the picture strip. */
    fun onAttachmentDownload(attachment: AttachmentUI) = onAttachmentDownloaded(attachment)

    /** A message's picture's open button: the picture full screen. */
    fun onButtonClicked(attachment: AttachmentUI) = onAttachmentRemoved(attachment)

    /** A message's picture tapped. */
    fun onLearnMoreClick() {}
}
