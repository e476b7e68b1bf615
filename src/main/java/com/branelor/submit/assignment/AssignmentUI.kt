package com.branelor.submit.assignment

import android.os.Parcelable
import androidx.annotation.Keep
import app.attachment.model.AttachmentUI
import kotlinx.parcelize.Parcelize

/**
 * An assignment as the submit screens show it: the teacher's text and files, the due date and
 * points, and the student's [submission]. Every field has a default so an empty one can be built
 * before the assignment loads.
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val classId: String = "",
    val title: String = "",
    val instructions: String = "",
    val attachments: List<AttachmentUI> = emptyList(),
    val links: List<String> = emptyList(),
    val maxPoints: String = "",
    val dueDate: String = "",
    val formattedDueDate: String = "",
    val fileRequired: Boolean = false,
    val alternateLink: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val submission: SubmissionUI = SubmissionUI(),
    val isTranslated: Boolean = false,
    /** When the teacher posted it, in the app's date format. */
    val formattedCreateDate: String = "",
    /** The due time of day, in the device's format (the Classroom preview's, beside [formattedDueDate]). */
    val dueTime: String = "",
) : Parcelable {
    /**
     * The Classroom preview's assignment as the classwork list's status button builds it (the
     * click dispatcher's kind 8): the due day and time come formatted, links among the files.
     */
    constructor(
        title: String, description: String, attachments: List<Any>, dueDate: String, dueTime: String, classroomLink: String
    ) : this(
        title = title, instructions = description, attachments = attachments.filterIsInstance<AttachmentUI>(),
        formattedDueDate = dueDate, dueTime = dueTime, alternateLink = classroomLink
    )
}
