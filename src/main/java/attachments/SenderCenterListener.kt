package attachments

/** The screen behind a sender box: it gets the text the user sends. */
interface SenderCenterListener {
    fun onMessageSubmitted(text: String)
}
