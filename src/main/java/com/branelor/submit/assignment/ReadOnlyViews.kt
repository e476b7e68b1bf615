package com.branelor.submit.assignment

import android.text.Spannable
import android.view.View
import android.widget.TextView
import app.submit.binding.AttachmentDetailBinding
import app.submit.binding.SubmitAssignmentBindingBase
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import java.text.DateFormat
import java.time.Instant
import java.util.Date

// The names under which the read-only and Classroom screens (ViewAssignmentFragment,
// PreviewGoogleClassroomFragment) read their bindings' views.

/** The read-only screen's toolbar. */
val SubmitAssignmentBindingBase.labBack: MaterialToolbar get() = toolbar

/** The comment card: a comment on the assignment to its teacher. */
val SubmitAssignmentBindingBase.layoutComments: HaveQuestionView get() = haveQuestionView

/** Opens the submission's history. */
val SubmitAssignmentBindingBase.btnSubmit: Chip get() = chip

/** The address field of a link to add. */
val SubmitAssignmentBindingBase.btnAddUrl: TextView get() = todayview

/** Empties a text field. */
fun TextView.clear() {
    text = null
}

/** What the read-only screen shows of [assignment]: title, instructions, due date, points and files. */
fun SubmitAssignmentBindingBase.showAssignment(assignment: AssignmentUI) {
    cardTitle.text = assignment.title
    descriptionText.text = assignment.instructions
    subtitleView.text = assignment.formattedDueDate
    detailsText.text = assignment.maxPoints
    detailsText.visibility = if (assignment.maxPoints.isEmpty()) View.GONE else View.VISIBLE
    statusTextView.text = assignment.submission.content.content
    recyclerView.setAttachments(assignment.attachments)
    cardDescField.setAttachments(assignment.submission.content.attachments)
}

/** The Classroom preview's due date. */
val AttachmentDetailBinding.tvDueDate: TextView get() = dateText

val AttachmentDetailBinding.tvInstructionsTitle: TextView get() = captionText

val AttachmentDetailBinding.tvInstructions: ExpandableTextView get() = descriptionText

val AttachmentDetailBinding.tvAttachmentTitle: TextView get() = titleText

val AttachmentDetailBinding.attachmentsList: ExpandableAttachmentList get() = attachmentList

/** The preview's back button (the layout's back_button). */
val AttachmentDetailBinding.backButton: View get() = root.requireViewById(com.branelor.app.R.id.back_button)

/** Shows no files. */
fun ExpandableAttachmentList.clearAttachments() = setAttachments(null)

/** Drops the marks (links) set on the shown text; the text stays. */
fun TextView.resetSpans() {
    (text as? Spannable)?.let { spannable -> spannable.getSpans(0, spannable.length, Any::class.java).forEach { spannable.removeSpan(it) } }
}

/** The due day, in the device's format; empty when the assignment has none. */
val AssignmentUI.dueDateFormatted: String
    get() = dueInstant()?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date.from(it)) } ?: formattedDueDate

/** The due time, in the device's format; empty when the assignment has none. */
val AssignmentUI.dueTimeFormatted: String
    get() = dueInstant()?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(Date.from(it)) } ?: dueTime

private fun AssignmentUI.dueInstant(): Instant? = runCatching { Instant.parse(dueDate) }.getOrNull()
