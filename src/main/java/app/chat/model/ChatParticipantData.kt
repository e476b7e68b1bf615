package app.chat.model

/** A member of a chat thread as the app shows it. */
data class ChatParticipantData(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val participantType: String = "",
    val guardians: List<ChatParticipantData> = emptyList(),
    val guardianNames: String = "",
    val translateMessages: Boolean = false,
    /** When this participant last read the thread, in epoch milliseconds (0 when never). */
    val lasMessageTimestampISO: Long = 0L,
    /** Whether the participant is chosen in a list that chooses people. */
    val selected: Boolean = false
) {
    /** The participant's name as a row shows it. */
    val name: String get() = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
}
