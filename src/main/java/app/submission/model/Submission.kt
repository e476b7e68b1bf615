/*
 * Holds one student's submission for an assignment in a class, with review and turn-in flags,
 * grade and draft grade, timestamps, content and the student's name.
 */
package app.submission.model

data class Submission(
    val id: String,
    val classId: String,
    val studentId: String,
    val assignmentId: String,
    val reviewed: Boolean,
    val turnedIn: Boolean,
    val grade: String,
    val draftGrade: String,
    val createdAt: String,
    val updatedAt: String,
    val turnedInAt: String,
    val reviewedAt: String,
    val content: Content,
    val firstName: String,
    val lastName: String,
    val comment: String,
)
