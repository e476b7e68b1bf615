/*
 * Turns a server post into a class stream entry. Through the JsonAdapter annotation, Gson hands
 * each ClassworkEntryDto it reads to ClassworkEntryDeserializer. The deserializer has the context
 * parse the JSON as a Post and passes that Post to fromPost. fromPost builds the author, maps the
 * wire type and status through typeOf and gradeStatusOf, and wraps the post's text, files and
 * links as assignment or announcement content.
 */
package posts

import com.branelor.rooms.streams.provider.domain.models.StreamMessage
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import model.Post
import java.lang.reflect.Type

/** The kind of a stream post. */
enum class StreamType { ANNOUNCEMENT, ASSIGNMENT, ACTIVITY, MEDIA }

/** Where a student's submission of an assignment stands. */
enum class GradeStatusDto { PENDING, INITIAL, SUBMITTED, UNSUBMITTED, RESUBMIT, GRADED, DORMANT, NONE }

/** The teacher who posted. */
data class StreamAuthorDto(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
)

/**
 * One post of a class stream, read from the server's post (see [ClassworkEntryDeserializer]).
 */
@JsonAdapter(ClassworkEntryDeserializer::class)
data class ClassworkEntryDto(
    val id: String,
    val classId: String,
    val type: StreamType,
    val author: StreamAuthorDto,
    val content: StreamMessage,
    val summary: String?,
    val link: String,
    val seen: Boolean,
) {
    /**
     * These mappings live on the companion so the deserializer can call fromPost without an
     * instance.
     */
    companion object {
        /** The post's kind from its wire type, e.g. STREAM_TYPE_CLASSWORK is an assignment. */
        fun typeOf(wireType: String): StreamType =
            when (wireType.removePrefix("STREAM_TYPE_")) {
                "CLASSWORK", "ASSIGNMENT" -> StreamType.ASSIGNMENT
                "ACTIVITY" -> StreamType.ACTIVITY
                "MEDIA" -> StreamType.MEDIA
                else -> StreamType.ANNOUNCEMENT
            }

        /** The submission status from an assignment's status (ASSIGNED, TURNED_IN, REVIEWED, ...). */
        fun gradeStatusOf(status: String?): GradeStatusDto =
            when (status) {
                "ASSIGNED", "MISSING" -> GradeStatusDto.PENDING
                "TURNED_IN" -> GradeStatusDto.SUBMITTED
                "REVIEWED" -> GradeStatusDto.GRADED
                "NOT_ASSIGNED" -> GradeStatusDto.NONE
                else -> GradeStatusDto.INITIAL
            }

        fun fromPost(post: Post): ClassworkEntryDto {
            // A post with no author still gets an author, made of four empty strings rather than
            // null.
            val author = StreamAuthorDto(
                userId = post.author?.userId.orEmpty(),
                firstName = post.author?.firstName.orEmpty(),
                lastName = post.author?.lastName.orEmpty(),
                avatarUrl = post.author?.avatarUrl.orEmpty(),
            )
            // The prefix is optional, so a bare CLASSWORK also maps to ASSIGNMENT, and any unknown
            // value falls back to ANNOUNCEMENT.
            val type = typeOf(post.type)
            val attachments = post.attachments.orEmpty()
            val links = post.links.orEmpty()
            // An empty primary date is passed on as null, not as an empty string.
            val primary = post.primaryDate.ifEmpty { null }
            // ACTIVITY and MEDIA posts also get announcement content, while the entry's type keeps
            // the kind that was mapped.
            val content = if (type == StreamType.ASSIGNMENT) {
                // For example, TURNED_IN gives SUBMITTED and REVIEWED gives GRADED, which both set
                // isSubmitted to true. ASSIGNED gives PENDING, and a null status gives INITIAL;
                // both leave it false.
                val status = gradeStatusOf(post.status)
                // The subtitle prefers the summary over the content. The trim means a missing
                // first name leaves just the last name with no leading space. The grade and the
                // points label start empty.
                StreamMessage.StreamAssignment(
                    title = post.title,
                    category = post.assignmentType.orEmpty(),
                    teacherName = "${author.firstName} ${author.lastName}".trim(),
                    subtitle = post.summary ?: post.content,
                    dueDate = post.dueDate.orEmpty(),
                    submission = StreamMessage.StreamSubmission(
                        status = status,
                        isSubmitted = status == GradeStatusDto.SUBMITTED || status == GradeStatusDto.GRADED,
                        grade = "",
                    ),
                    pointsLabel = "",
                    primary = primary,
                    createdAt = post.createdAt,
                    files = attachments,
                    linkUrls = links,
                )
            } else {
                // An announcement's subtitle is always the post's content, even when a summary
                // exists.
                StreamMessage.StreamAnnouncement(
                    title = post.title,
                    subtitle = post.content,
                    // The first image attached, if any, is the announcement's picture.
                    imageUrl = attachments.firstOrNull { it.mime_type.startsWith("image/") }?.public_url.orEmpty(),
                    primary = primary,
                    createdAt = post.createdAt,
                    files = attachments,
                    linkUrls = links,
                )
            }
            // The summary keeps its null here, even where the assignment's subtitle fell back to
            // the content.
            return ClassworkEntryDto(
                id = post.id,
                classId = post.classId,
                type = type,
                author = author,
                content = content,
                summary = post.summary,
                link = post.link,
                seen = post.seen,
            )
        }
    }
}

/** Reads a server post into a [ClassworkEntryDto]. */
class ClassworkEntryDeserializer : JsonDeserializer<ClassworkEntryDto> {
    /**
     * The adapter sits on ClassworkEntryDto, not on Post, so parsing as Post goes to Gson's normal
     * reading; asking for ClassworkEntryDto here would call this deserializer again.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ClassworkEntryDto {
        val post: Post = context.deserialize(json, Post::class.java)
        return ClassworkEntryDto.fromPost(post)
    }
}
