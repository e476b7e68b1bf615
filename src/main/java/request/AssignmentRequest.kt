package request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Turning in an assignment: the text and the ids of the uploaded attachments; a guardian names the
 * ward in [studentId]. [assignmentId] goes in the path, not the body.
 */
@Keep
data class AssignmentRequest(
    @Transient val assignmentId: String = "",
    @SerializedName("studentId") val studentId: String? = null,
    @SerializedName("content") val content: String = "",
    @SerializedName("attachmentIds") val attachmentIds: List<String> = emptyList(),
)
