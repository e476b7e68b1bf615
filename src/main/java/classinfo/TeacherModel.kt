package classinfo

/** A teacher of the class as the class info screen holds it. */
data class TeacherModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val entityType: String,
    val classCount: String,
    val createdAt: String,
    val updatedAt: String,
    val archivedAt: String,
)
