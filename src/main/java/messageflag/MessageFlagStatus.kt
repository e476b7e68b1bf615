package messageflag

/**
 * State of a report on a chat message, as the server names it. A name the app doesn't know is read
 * as [MESSAGE_FLAG_STATUS_UNSPECIFIED].
 */
enum class MessageFlagStatus {
    MESSAGE_FLAG_STATUS_UNSPECIFIED,
    MESSAGE_FLAG_STATUS_OPEN,
    MESSAGE_FLAG_STATUS_CLOSED,
}
