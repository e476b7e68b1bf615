package attachments

/** The screen behind a sender box: it is told when the user asks to add attachments. */
interface SenderCenterListener {
    fun onAddAttachmentsClick()
}
