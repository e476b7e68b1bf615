package model

import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.annotations.SerializedName
import posts.ClassworkEntryDto

/** The author of a post as the rooms server sends it. */
@Keep
data class PostAuthorDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null,
)

/**
 * One post of a class stream as the rooms server sends it; a classwork post also carries its
 * assignment's id, due date, status and type.
 */
@Keep
data class Post(
    @SerializedName("id") val id: String = "",
    @SerializedName("classId") val classId: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("author") val author: PostAuthorDTO? = null,
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("primaryDate") val primaryDate: String = "",
    @SerializedName("link") val link: String = "",
    @SerializedName("links") val links: List<String>? = null,
    @SerializedName("attachments") val attachments: List<Attachment>? = null,
    @SerializedName("seen") val seen: Boolean = false,
    @SerializedName("assignmentId") val assignmentId: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("assignmentType") val assignmentType: String? = null,
    /** The title and body translated on request (StreamsService.translate); empty until then. */
    val translatedTitle: String = "",
    val translatedBody: String = "",
)

/** The ids to check against a class's stream. */
@Keep
data class ValidateStreamsRequest(
    @SerializedName("streamIds") val streamIds: List<String>,
)

/** Which of the ids sent still name posts of the class. */
@Keep
data class ValidateStreamsResponse(
    @SerializedName("validStreamIds") val validStreamIds: List<String>? = null,
    @SerializedName("invalidStreamIds") val invalidStreamIds: List<String>? = null,
)

/** The ward a post is shown for. */
@Keep
data class WardDTO(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
)

/** A post opened for a ward: the post, the name of its class and the ward. */
@Keep
data class WardStreamDTO(
    @SerializedName("stream") val stream: ClassworkEntryDto,
    @SerializedName("className") val className: String = "",
    @SerializedName("ward") val ward: WardDTO = WardDTO(),
)
