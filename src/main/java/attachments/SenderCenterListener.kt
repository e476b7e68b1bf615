package attachments

/** The screen behind a sender box: it hears the box's attachments and its add-attachment button. */
typealias SenderCenterListener = app.media.attachments.AttachmentListener
