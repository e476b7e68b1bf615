package app.chat.messages

/**
 * The side a message's attachments are drawn on: START for the others' messages, END for the
 * user's own (ChatMessageAdapter hands it to each message's [MessagesThreadAdapter]).
 */
enum class MessageGravity { START, END }

/** The attachment adapter's name for [MessageGravity]. */
typealias Gravity = MessageGravity

/** Whether the message is flagged, as the attachment rows ask it. */
fun com.branelor.chat.ui.models.MessageUI.isFlagged(): Boolean = isFlagged
