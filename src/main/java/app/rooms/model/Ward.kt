package app.rooms.model

/**
 * Holds only the identity and display fields of a user.
 */
data class Ward(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
) {
    /** First and last name, as the ward lists sort and show them. */
    fun fullName(): String = "$firstName $lastName".trim()
}
