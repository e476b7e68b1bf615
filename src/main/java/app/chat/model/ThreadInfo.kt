package app.chat.model

/** The thread that is open now: its id and its name. */
data class ThreadInfo(
    val id: String,
    val name: String
)
