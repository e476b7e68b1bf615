package app.chat.model

/**
 * Kind of a chat message. The server sends [MESSAGE_TYPE_DEFAULT] and [MESSAGE_TYPE_BROADCAST];
 * [MESSAGE_TYPE_SEPARATOR] marks the "new messages" row that the app inserts into a thread itself.
 */
enum class MessageType {
    MESSAGE_TYPE_DEFAULT,
    MESSAGE_TYPE_BROADCAST,
    MESSAGE_TYPE_SEPARATOR,
}
