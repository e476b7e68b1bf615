package attachments

/** The screen behind a sender box: it gets the text the user sends. */
interface SenderCenterListener {
    fun onMessageSubmitted(text: String)

    /** The sender box's add-attachment button was tapped. */
    fun onAddAttachmentsClick() {}
}
