package app.chat.threadinfo

/** Thread info screen events that carry no data. */
sealed interface ThreadInfoEvent : LanguageSelectionState {
    /** The attachments row was tapped: the screen opens the thread's attachments. */
    object Click : ThreadInfoEvent
}
