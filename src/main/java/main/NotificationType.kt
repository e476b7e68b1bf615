package main

/**
 * The kinds of push notification that open a Rooms screen, each with the `content_type` values
 * that mark it.
 */
enum class NotificationType(val types: List<String>) {
    MESSAGES(listOf("message", "chat_thread")),
    CLASSWORK(listOf("assignment", "classwork")),
    STREAMS(listOf("announcement", "stream"))
}
