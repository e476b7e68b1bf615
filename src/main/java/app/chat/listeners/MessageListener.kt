package app.chat.listeners

/** Shows the outcome of an attachment download to the user (MessageCallback, per screen). */
interface MessageListener {
    fun showMessage(message: String)
}
