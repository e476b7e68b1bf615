/*
 * Routes a click to one of several submit-assignment actions, chosen by an integer code fixed when
 * the listener is built. Every action works on the fragment's binding or its submit view model.
 * Codes 0 and 1 flip the attachment list and its toggle together, and codes 2 through 5 call into
 * the view model. Any other code opens the attachments bottom sheet.
 */
package app.submit.assignment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.attachment.model.AttachmentType
import app.attachments.Link2
import app.submit.binding.SubmitAssignmentFormBinding
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmitAssignmentFragment
import kotlinx.coroutines.launch

// The action code selects which of the fragment's click handlers this listener runs.
class SubmitAssignmentClickListener(
    private val fragment: SubmitAssignmentFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch reads the fragment's binding and view model when the click happens, not when
        // the listener is constructed.
        when (action) {
            // The list and its toggle control are flipped in the same click so the pair changes
            // state together.
            0 -> {

                (fragment.binding as SubmitAssignmentFormBinding).attachmentsList.toggle()
                (fragment.binding as SubmitAssignmentFormBinding).attachmentsToggle.toggle()
            }
            1 -> {
                (fragment.binding as SubmitAssignmentFormBinding).attachmentsList.toggle()
                (fragment.binding as SubmitAssignmentFormBinding).attachmentsToggle.toggle()
            }
            2 -> {
                fragment.submitAssignmentViewModel.submitAssignment()
            }
            3 -> {
                fragment.submitAssignmentViewModel.updateHasChanges()
            }
            4 -> {
                val model = fragment.submitAssignmentViewModel
                // Submission is launched unless a file is required and there are no original
                // attachments. For example, fileRequired=false always launches, while
                // fileRequired=true with no originals falls to the else branch.
                if ((model.assignmentState.value.fileRequired && model.mutableOriginalAttachments.value.isEmpty()).not()) {

                    model.viewModelScope.launch(block = SubmitAssignmentAction(model))
                } else {
                    // In that branch the user is asked to pick an attachment only when the current
                    // attachment list is also null or empty. If the list holds items, the click
                    // does nothing.
                    if (model.assignmentState.value.fileRequired && (model.attachments.value.isNullOrEmpty())) {
                        model.selectAttachment(R.string.confirm_title_snack_bar_response_assignment)
                    }
                }
            }
            5 -> {
                fragment.submitAssignmentViewModel.updateHasChanges()
            }
            else -> {
                // The sheet gets two new lists split from the current attachments by category.
                // Files become Attachment objects that carry the flagged state as deleted, and
                // links become Link2 objects whose url comes from fileName. A null attachments
                // value yields two empty lists.
                AttachmentsBottomSheetDialog.showAttachmentsDialog(
                    fragment.parentFragmentManager,
                    ArrayList(
                        fragment.submitAssignmentViewModel.attachments.value?.filter { it.category == AttachmentType.FILE }
                            ?.map {
                                with(fragment.submitAssignmentViewModel.mapper) {
                                    Attachment(
                                        it.id,
                                        it.fileName,
                                        it.fileName,
                                        it.url,
                                        it.mimeType,
                                        deleted = it.isFlagged
                                    )
                                }
                            }.orEmpty()
                    ),
                    ArrayList(
                        fragment.submitAssignmentViewModel.attachments.value?.filter { it.category == AttachmentType.LINK }
                            ?.map {
                                with(fragment.submitAssignmentViewModel.mapper) {
                                    Link2(
                                        url = it.fileName
                                    )
                                }
                            }.orEmpty()
                    ),
                    "assignments",
                    SubmitAssignmentCallback(fragment, 3),
                    SubmitAssignmentCallback(fragment, 4),
                )
            }
        }
    }
}
