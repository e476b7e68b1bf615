/*
 * Holds a teacher's id, user id, name and avatar URL.
 */
package app.submission.model

data class Teacher(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val userId: String,
)
