/*
 * Turns provider models into the UI models the classwork and stream screens show: submission
 * history results, attachments, drafts and stream posts. In mapPost the author, date texts and
 * merged attachment list are built once, then the post's stream type picks the UI type and the
 * content is cast to the matching message class. The companion helpers keep no state, and map uses
 * mapAttachmentList for the attachments of each version.
 */
package app.classwork.list

import app.attachment.model.AttachmentUI
import app.attachments.util.AttachmentUtils
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.streams.provider.domain.models.StreamMessage
import app.result.Success
import app.ui2.formatDateIfValid
import com.branelor.assignments.provider.repository.models.SubmissionContentDTO
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import app.ui2.formatDateWithDefaultPattern
import app.ui2.parseCalendar
import drafts.AssignmentTextState
import extensions.hasValue
import labels.toLabel
import posts.ClassworkEntryDto
import posts.GradeStatusDto
import posts.StreamType
import stream.StreamAnnouncementUi
import stream.StreamAssignmentUi
import stream.StreamAuthorUi
import stream.StreamGradeUi
import stream.StreamUiModel
import stream.SubmissionStatusUi
import submissions.SubmissionUiModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PostMapper(
    private val attachmentMapper: AttachmentUtils,
    private val variant: Int
) {
    /** The form the app module's provider builds ([app.logging.LoggingHelper]). */
    constructor() : this(AttachmentUtils(), 0)

    companion object {
        // A null list yields an empty ArrayList; otherwise each attachment goes through
        // toAttachmentItem and is appended in the same order.
        fun mapAttachmentList(item: List<Attachment>?) = arrayListOf<AttachmentUI>().apply {
            item?.map { add(toAttachmentItem(it)) }
        }

        fun toAttachmentItem(attachment: Attachment) = AttachmentUI(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.public_url,
            mimeType = attachment.mime_type,
            isFlagged = attachment.isFlagged
        )

        // Keeps only the ids of the draft's attachments, not the attachment objects themselves.
        fun mapSubmission(submission: AssignmentTextState) = SubmissionUiModel(
            id = submission.id,
            text = submission.text,
            attachments = submission.attachments.map { it.id }
        )
    }

    /**
     * The versions of a submission history result as submissions, newest first; a failed result
     * gives an empty list.
     */
    fun map(result: Any): List<SubmissionUI> {
        // Any result that is not a Success whose value is a List, such as a Success holding a
        // single object, also gives an empty list.
        val versions = ((result as? Success<*>)?.value as? List<*>).orEmpty()
        // Elements of other types are dropped, and every kept version is marked turned in. Its id,
        // dates and feedback go both to the submission and to its content, with null text turned
        // into an empty string.
        return versions.filterIsInstance<SubmissionContentDTO>().map { version ->
            SubmissionUI(
                id = version.id.orEmpty(),
                turnedIn = true,
                createdAt = version.createdAt.orEmpty(),
                turnedInAt = version.turnedAt.orEmpty(),
                feedback = version.feedback.orEmpty(),
                content = ContentUI(
                    id = version.id.orEmpty(),
                    content = version.content.orEmpty(),
                    feedback = version.feedback.orEmpty(),
                    version = version.version.orEmpty(),
                    createdAt = version.createdAt.orEmpty(),
                    turnedAt = version.turnedAt.orEmpty(),
                    attachments = mapAttachmentList(version.attachments)
                )
            )
        }
    }

    /**
     * Uses AttachmentUtils.toUiModel rather than toAttachmentItem; mapPost calls it for a post's
     * file attachments.
     */
    fun mapAttachments(item: List<Attachment>) =
        item.map { AttachmentUtils.toUiModel(it) }

    fun mapPost(post: ClassworkEntryDto): StreamUiModel {
        val au = post.author
        // First and last name are joined with one space even when one of them is empty, so an
        // empty last name leaves a trailing space.
        val authorName = "${au.firstName} ${au.lastName}"

        val author = StreamAuthorUi(avatar = au.avatarUrl, name = authorName)
        val content = post.content
        // Uses primaryDate when it has a value and fallbackDate otherwise, as the
        // pattern-formatted date and the formatDateIfValid output joined by a vertical bar; both
        // halves come from the same date.
        val dueDateText = content.takeIf { it.primaryDate().hasValue }?.run {
            "${primaryDate().formatDateWithDefaultPattern()} | ${primaryDate().formatDateIfValid()}"
        } ?: "${content.fallbackDate().formatDateWithDefaultPattern()} | ${content.fallbackDate().formatDateIfValid()}"
        // The date text is uppercased with the device locale before it becomes a label, while the
        // posted-at text always comes from fallbackDate.
        val dateText = dueDateText.uppercase(Locale.getDefault())
        val postedAtText = content.fallbackDate().formatDateIfValid()
        val attachments = mapAttachments(content.attachments())
        val links = content.links()
        // Each link string becomes an attachment whose id, file name and URL are all that string,
        // with the LINK MIME type.
        val linkAttachments = arrayListOf<AttachmentUI>().apply {
            addAll(
                links.map {
                    AttachmentUI(
                        id = it,
                        fileName = it,
                        url = it,
                        mimeType = "LINK"
                    )
                }
            )
        }
        // Links come first: two links and three files give five items, with the links at positions
        // 0 and 1.
        val mergedAttachments = linkAttachments + attachments
        // The when is used as a value, so every stream type needs a branch, and a new type does
        // not compile until one is added.
        return when (post.type) {
            StreamType.ANNOUNCEMENT -> {
                // The cast throws ClassCastException when an announcement post does not carry
                // StreamAnnouncement content; the assignment branch casts the same way.
                val announcement = content as StreamMessage.StreamAnnouncement
                val description = post.summary.orEmpty()
                StreamAnnouncementUi(
                    id = post.id,
                    title = announcement.title,
                    author = author,
                    category = announcement.subtitle,
                    date = toLabel(dateText),
                    postedAt = postedAtText,
                    attachments = mergedAttachments,
                    imageUrl = announcement.imageUrl,
                    description = description
                )
            }
            StreamType.ASSIGNMENT -> {
                val assignment = content as StreamMessage.StreamAssignment
                val date = toLabel(dateText)
                val submission = assignment.submission
                val status = submission.status
                val dueDate = assignment.dueDate
                // Overdue only while not submitted and the due date lies before now.
                val overdue = !submission.isSubmitted &&
                    dueDate.parseCalendar().before(Calendar.getInstance().apply {
                        // Calendar.before is strict, so a due date exactly equal to the current
                        // time does not count as overdue yet.
                        time = Date(System.currentTimeMillis())
                    })

                StreamAssignmentUi(
                    id = post.id,
                    title = assignment.title,
                    author = author,
                    category = assignment.category,
                    date = date,
                    postedAt = postedAtText,
                    attachments = mergedAttachments,
                    teacher = assignment.teacherName,
                    description = assignment.subtitle,
                    dueDate = dueDate,
                    overdue = overdue,
                    grade = StreamGradeUi(
                        grade = submission.grade,
                        status = when (status) {
                            // Eight grade statuses fold into four: pending, initial and
                            // unsubmitted show no status, submitted shows turned in, resubmit asks
                            // for a resubmission, and graded, dormant and none all show as graded.
                            GradeStatusDto.PENDING -> SubmissionStatusUi.NONE
                            GradeStatusDto.INITIAL -> SubmissionStatusUi.NONE
                            GradeStatusDto.SUBMITTED -> SubmissionStatusUi.TURNED_IN
                            // Unsubmitted shows as no status, the same as pending.
                            GradeStatusDto.UNSUBMITTED -> SubmissionStatusUi.NONE
                            GradeStatusDto.RESUBMIT -> SubmissionStatusUi.RESUBMISSION_REQUIRED
                            GradeStatusDto.GRADED -> SubmissionStatusUi.GRADED
                            GradeStatusDto.DORMANT -> SubmissionStatusUi.GRADED
                            GradeStatusDto.NONE -> SubmissionStatusUi.GRADED
                        }
                    ),
                    maxPoints = assignment.pointsLabel,
                )
            }
            // Activity and media posts keep only the post id, with empty texts, no attachments and
            // a null description, so the author, dates and attachments built above go unused.
            StreamType.ACTIVITY -> StreamAnnouncementUi(
                id = post.id,
                title = "",
                author = StreamAuthorUi(avatar = "", name = ""),
                category = "",
                date = "",
                postedAt = "",
                attachments = listOf(),
                imageUrl = "",
                description = null
            )
            StreamType.MEDIA -> StreamAnnouncementUi(
                id = post.id,
                title = "",
                author = StreamAuthorUi(avatar = "", name = ""),
                category = "",
                date = "",
                postedAt = "",
                attachments = listOf(),
                imageUrl = "",
                description = null
            )
        }
    }
}
