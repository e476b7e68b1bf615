package streams.model

import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.annotations.SerializedName
import posts.GradeStatusDto

/** Which of a class's assignments the classwork list asks for: the Assigned or the Submitted tab. */
enum class ClassworkFilter {
    FILTER_CREATED,
    FILTER_SUBMITTED,
}

/**
 * A page of a class's classwork (GET v1/classes/{classGuid}/classwork): the posts, each with its
 * assignment as the caller (or the guardian's ward) has it, and the page tokens.
 */
@Keep
data class ClassworkResponse(
    @SerializedName("streams") val items: List<ClassworkItemDto> = emptyList(),
    @SerializedName("previousPageToken") val prevPageToken: String = "",
    @SerializedName("nextPageToken") val nextPageToken: String = "",
)

/** One classwork post; [message] is its assignment. */
@Keep
data class ClassworkItemDto(
    @SerializedName("id") val id: String = "",
    @SerializedName("assignment") val message: AssignmentDto? = null,
)

/** An assignment as the classwork list reads it (the server's AssignmentDTO fields it needs). */
@Keep
data class AssignmentDto(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("instructions") val description: String = "",
    @SerializedName("attachments") val attachments: List<Attachment> = emptyList(),
    @SerializedName("maxPoints") val points: String = "",
    @SerializedName("dueDate") val dueDate: String = "",
    @SerializedName("submission") private val submissionOrNull: AssignmentSubmissionDto? = null,
    @SerializedName("googleClassroomId") val googleClassroomId: String = "",
    @SerializedName("alternateLink") val alternateLink: String = "",
    @SerializedName("links") val links: List<String> = emptyList(),
    @SerializedName("translatedAssignmentDTO") val translation: Any? = null,
) {
    /** The caller's (or the ward's) submission; an empty one when the assignment isn't assigned to them (null on the wire). */
    val submission: AssignmentSubmissionDto get() = submissionOrNull ?: AssignmentSubmissionDto()

    /** Whether the server sent the assignment translated. */
    val isTranslated: Boolean get() = translation != null
}

/** The caller's (or the ward's) submission of an assignment. */
@Keep
data class AssignmentSubmissionDto(
    @SerializedName("id") val id: String = "",
    @SerializedName("turnedIn") val isTurnedIn: Boolean = false,
    @SerializedName("reviewed") val isReviewed: Boolean = false,
    @SerializedName("grade") val grade: String = "",
    @SerializedName("updatedAt") val updatedAt: String = "",
) {
    /** The submission's state: none without a submission; reviewed ones are graded, turned-in ones submitted, the others pending. */
    val state: GradeStatusDto
        get() = when {
            // No submission: the assignment wasn't assigned to this student (read-only).
            id.isEmpty() -> GradeStatusDto.NONE
            isReviewed -> GradeStatusDto.GRADED
            isTurnedIn -> GradeStatusDto.SUBMITTED
            else -> GradeStatusDto.PENDING
        }
}
