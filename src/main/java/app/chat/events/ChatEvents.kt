package app.chat.events

/** A chat event, a fresh one for each message (SuspendDispatcher kind 15). */
class ChatEvents private constructor() {
    companion object {
        fun create(): ChatEvents = ChatEvents()
    }
}
