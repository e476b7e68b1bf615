package app.media.attachments

import app.attachment.model.AttachmentUI

/*
 * What the attachment lists of this package (AttachmentAdapter, SecondaryAttachmentAdapter) ask of
 * their screen, under the names their click listeners call: a tapped row opens its attachment, its
 * remove button takes it out, its download button downloads it.
 */

fun AttachmentListener.onAttachmentClick(attachment: AttachmentUI) = onAttachmentOpened(attachment)

fun AttachmentListener.onAttachmentRemove(attachment: AttachmentUI) = onAttachmentRemoved(attachment)

fun AttachmentListener.onAttachmentDownload(attachment: AttachmentUI) = onAttachmentDownloaded(attachment)
