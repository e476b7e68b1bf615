package app.chat.thread

/** A row picked in a message's options sheet. */
enum class MessageOption {
    COPY,
    TRANSLATE,
    SHOW_ORIGINAL,
    DELETE,
    /** Report picked on a message whose earlier flag was resolved. */
    FLAG_RESOLVED,
    /** Report picked on a message whose flag is still open. */
    FLAG_UNRESOLVED,
    REPLY
}
