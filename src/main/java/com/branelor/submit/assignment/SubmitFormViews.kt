package com.branelor.submit.assignment

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.view.View
import android.widget.ScrollView
import app.attachment.model.AttachmentUI
import app.submit.binding.SubmitAssignmentFormBinding
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.branelor.app.R

/** The form's turn-in button. */
val SubmitAssignmentFormBinding.submitButton: MaterialButton
    get() = root.requireViewById<MaterialButton>(R.id.submitButton)

/** The comment to the teacher that goes with the turn-in. */
val SubmitAssignmentFormBinding.etSubmissionResponse: TextInputEditText
    get() = commentInput

/** The scroll view around the form. */
val SubmitAssignmentFormBinding.nestedScroll: ScrollView
    get() = root.requireViewById<ScrollView>(R.id.nestedScroll)

/** A button that can't be used while [disabled]. */
fun MaterialButton.toggle(disabled: Boolean) {
    isEnabled = !disabled
}

/** The number of files the submission holds, told under the description. */
var ExpandableTextView.count: List<AttachmentUI>?
    get() = getTag(R.id.descriptionText) as? List<AttachmentUI>
    set(files) {
        setTag(R.id.descriptionText, files)
        contentDescription = resources.getQuantityString(R.plurals.submit_files_count, files?.size ?: 0, files?.size ?: 0)
    }

/** A file on the device as Base64; empty when it can't be read. */
fun Context.toBase64(uri: String): String =
    runCatching { contentResolver.openInputStream(Uri.parse(uri))?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) } }.getOrNull().orEmpty()

/** The student has no submission of this assignment: it wasn't assigned to them. */
val AssignmentUI.skip: Boolean get() = id.isNotEmpty() && submission.id.isEmpty()

/** What the form's status line names. */
val AssignmentUI.subject: String get() = title
