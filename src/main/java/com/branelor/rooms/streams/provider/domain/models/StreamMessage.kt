package com.branelor.rooms.streams.provider.domain.models

import com.branelor.attachments.provider.domain.Attachment
import posts.GradeStatusDto

/**
 * What a stream post says: an announcement or an assignment. [primaryDate] is the date the post
 * is shown under when it has one, else [fallbackDate] (when it was posted).
 */
sealed class StreamMessage {
    abstract val title: String
    protected abstract val primary: String?
    protected abstract val createdAt: String
    protected abstract val files: List<Attachment>
    protected abstract val linkUrls: List<String>

    fun primaryDate(): String = primary.orEmpty()

    fun fallbackDate(): String = createdAt

    fun attachments(): List<Attachment> = files

    fun links(): List<String> = linkUrls

    data class StreamAnnouncement(
        override val title: String,
        val subtitle: String,
        val imageUrl: String,
        override val primary: String?,
        override val createdAt: String,
        override val files: List<Attachment>,
        override val linkUrls: List<String>,
    ) : StreamMessage()

    data class StreamAssignment(
        override val title: String,
        val category: String,
        val teacherName: String,
        val subtitle: String,
        val dueDate: String,
        val submission: StreamSubmission,
        val pointsLabel: String,
        override val primary: String?,
        override val createdAt: String,
        override val files: List<Attachment>,
        override val linkUrls: List<String>,
    ) : StreamMessage()

    /** Where the student's submission of an assignment stands. */
    data class StreamSubmission(
        val status: GradeStatusDto,
        val isSubmitted: Boolean,
        val grade: String,
    )
}
