package app.submit.assignment

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.submit.binding.SubmitAssignmentBindingBase
import app.submit.binding.SubmitAssignmentFormBinding
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.HaveQuestionView
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

// The turn-in screens' views under the names their handlers (SubmitAssignmentHandler,
// SubmitAssignmentClickListener, AssignmentObserver) read them by.

// The form (submit_assignment_fragment).

/** The question to the teacher. */
val SubmitAssignmentFormBinding.messageInputView: HaveQuestionView get() = questionView
val SubmitAssignmentFormBinding.ivStatus: ImageView get() = statusIcon
val SubmitAssignmentFormBinding.materialToolbar: MaterialToolbar get() = toolbar
val SubmitAssignmentFormBinding.tvDueDate: TextView get() = dateText

/** The line under the title: when the teacher posted the assignment. */
val SubmitAssignmentFormBinding.teacher: TextView get() = subtitleText

/** "A file is required" and its icon. */
val SubmitAssignmentFormBinding.tvFileRequired: TextView get() = footerText
val SubmitAssignmentFormBinding.ivFileRequired: ImageView get() = helpIcon

/** The teacher's picture and name. */
val SubmitAssignmentFormBinding.ivAvatar: ImageView get() = root.requireViewById(R.id.ivAvatar)
val SubmitAssignmentFormBinding.nameUser: TextView get() = root.requireViewById(R.id.nameUser)

val SubmitAssignmentFormBinding.titleAssignment: TextView get() = titleText
val SubmitAssignmentFormBinding.tvInstructions: ExpandableTextView get() = descriptionText

/** The status chip (the form's tagChip opens the submission's history). */
val SubmitAssignmentFormBinding.bOptions: Chip get() = root.requireViewById(R.id.statusChip)

/** The student's submission: its files' card, and the buttons under the form. */
val SubmitAssignmentFormBinding.cvYourSubmission: MaterialCardView get() = attachmentCard
val SubmitAssignmentFormBinding.llButtons: LinearLayout get() = contentLayout
val SubmitAssignmentFormBinding.bCancel: MaterialButton get() = tertiaryButton
val SubmitAssignmentFormBinding.bCreate: MaterialButton get() = primaryButton

/** The assignment's files, and the arrow that opens and closes them. */
val SubmitAssignmentFormBinding.attachmentsList: ExpandableAttachmentList get() = attachmentList
val SubmitAssignmentFormBinding.attachmentsToggle: ImageView get() = attachmentIcon

/** The arrow turns over as the list it stands for opens or closes. */
fun ImageView.toggle() {
    rotation = (rotation + 180f) % 360f
}

// The read-only screen (submit_assignment_compact).

/** The assignment's own files. */
val SubmitAssignmentBindingBase.attachmentsList: ExpandableAttachmentList get() = recyclerView

/** The files of the student's submission. */
val SubmitAssignmentBindingBase.etlAttachments: ExpandableAttachmentList get() = cardDescField

val SubmitAssignmentBindingBase.statusText: MaterialTextView get() = statusTextView

/** The grade's card: the grade (subtitleView) and the teacher's feedback. */
val SubmitAssignmentBindingBase.cvGrade: MaterialCardView get() = firstCard
val SubmitAssignmentBindingBase.dueDateView: TextView get() = detailsText

val SubmitAssignmentBindingBase.assignmentTitleView: TextView get() = cardTitle
val SubmitAssignmentBindingBase.tvInstructions: ExpandableTextView get() = descriptionText
val SubmitAssignmentBindingBase.bOptions: Chip get() = chip

/** The due date's line. */
val SubmitAssignmentBindingBase.titleView: TextView get() = todayview

/** The student's submission: its files' card. */
val SubmitAssignmentBindingBase.cvYourSubmission: MaterialCardView get() = thirdCard
