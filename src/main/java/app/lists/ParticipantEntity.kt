package app.lists

/**
 * A thread member as stored in the `ParticipantEntity` table. The constructor follows the table's
 * column order: `userId`, `threadId`, `participantId`, `first_name`, `last_name`, `email`,
 * `avatar_url`, `type`, `wards`, `translateMessages`.
 */
data class ParticipantEntity(
    val userId: String?,
    val chatThreadId: String?,
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val avatarUrl: String?,
    val participantType: String?,
    /** The `wards` column: the names of the wards of a guardian, joined. */
    val guardianNames: String?,
    val translateMessages: Boolean
)
