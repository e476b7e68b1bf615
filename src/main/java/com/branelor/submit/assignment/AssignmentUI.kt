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
) : Parcelable
