package chat

/** The thread screen's toolbar was tapped: its thread info ([threadId]) is to open. */
data class OpenThreadDetails(val threadId: String)
