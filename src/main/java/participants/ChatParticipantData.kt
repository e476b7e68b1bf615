package participants

/**
 * A chat participant as a choosing list shows it (the shared item callback's type 8): who it is and
 * whether it is chosen. Nothing in the tree lists one yet.
 */
data class ChatParticipantData(val id: String, val name: String, val selected: Boolean)
