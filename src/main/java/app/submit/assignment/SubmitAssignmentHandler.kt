/*
 * Turns observed values into screen updates for SubmitAssignmentFragment. The id fixed at
 * construction decides both the cast invoke applies and the branch that handles the value. Several
 * ids share a private helper, which branches on id again to pick its variant, so ids 0 and 9, 1,
 * 10 and 11, 2 and 3, and 7 and 8 go through common code. Some branches write back into the view
 * model's mutable state, such as the original attachments or the checked id. Id 6 reacts to
 * message-thread work state, and every id outside 0 to 12 binds a whole AssignmentUI to the
 * layout.
 */
package app.submit.assignment

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.work.WorkInfo
import app.attachment.model.AttachmentUI
import app.attachments.Link2
import app.attachments.viewer.showAttachmentPreview
import app.classwork.list.PostMapper
import app.extensions.orZero
import events.MessageSentEvent as Event
import app.extensions.isTrue
import app.ui2.hideKeyboard
import app.ui2.showConfirmDialog
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmitAssignmentFragment
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Observer callbacks of [SubmitAssignmentFragment]; [id] selects which callback runs.
 */
class SubmitAssignmentHandler(val fragment: SubmitAssignmentFragment, val id: Int) :
    (Any?) -> Unit {
    /**
     * Shows a snackbar once the submission succeeded and re-enables the message input.
     *
     * @param it The result of the submission, wrapped in an [Event].
     */
    private fun showSubmitResult(it: Event<Boolean>?) {
        // Both variants act only when the event's value is true, so a null event or a false value
        // changes nothing. Id 7 shows a fixed string in a long snackbar. Id 8 formats its string
        // with the teacher's full name, which is null when no assignment is loaded, and shows a
        // short snackbar.
        when (id) {
            7 -> if (it?.value == true) {
                fragment.requireBinding().root.showSnackbar(
                    fragment.getString(2132017447),
                    isLong = true
                )
                val inputBinding = fragment.requireBinding().messageInputView.binding
                inputBinding.sendButton.isEnabled = true
                inputBinding.attachButton.isEnabled = true
            }

            else -> if (it?.value == true) {
                fragment.requireBinding().root.showSnackbar(
                    fragment.getString(
                        2132017722,
                        fragment.submitAssignmentViewModel.assignment.value?.teacher?.fullName
                    ),
                    isLong = false
                )
                val inputBinding = fragment.requireBinding().messageInputView.binding
                inputBinding.sendButton.isEnabled = true
                inputBinding.attachButton.isEnabled = true
            }
        }
    }

    /**
     * Either hands the attachments to the adapter or adds them all to the
     * original attachments of the view model.
     *
     * @param it A list of Attachment objects representing the new attachments added.
     */
    private fun onAttachmentsChanged(it: List<Attachment>?) {
        // Id 2 passes the list, null included, straight to the adapter. Id 3 maps each attachment
        // with PostMapper and appends the results, and it ignores a null list.
        when (id) {
            2 -> fragment.adapter.submitList(it)
            else -> it?.let { listAttachment ->
                val attachment =
                    listAttachment.map { PostMapper.toAttachmentItem(it) }
                // update retries its lambda until the compare-and-set on the state flow succeeds,
                // so the lambda must stay free of side effects. The copy from toMutableList leaves
                // the previous list value unchanged.
                fragment.submitAssignmentViewModel.mutableOriginalAttachments.update { listOf ->
                    listOf.toMutableList().apply {
                        addAll(
                            attachment
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles Boolean emissions for ids 1, 10 and 11.
     */
    private fun onFlagChanged(it: Boolean?) {
        when (id) {
            // Id 1 hides the keyboard for any non-null value, true or false alike.
            1 -> if (it != null) {
                fragment.requireBinding().root.hideKeyboard()
            }

            // Id 10 shows ivStatus for true and hides it for false, and the value must not be null
            // because of the !!.
            10 -> fragment.requireBinding().ivStatus.visibility = if (it!!) VISIBLE else GONE

            else -> {
                // Non-guardians are asked for confirmation before leaving
                if (it!! && !fragment.submitAssignmentViewModel.currentUser.value?.isGuardian()
                        .isTrue()
                )
                    // Confirming runs AssignmentActionLambda with id 0, which uploads the
                    // attachments before popping the screen. For a false flag, or for a guardian,
                    // the screen is popped at once without asking.
                    fragment.requireContext().showConfirmDialog(
                        2132017366,
                        2132017365,
                        AssignmentActionLambda(fragment, 0)
                    )
                else
                    androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }

    /**
     * Handles Int emissions for ids 0 and 9.
     */
    private fun onResultCode(it: Int?) {
        when (id) {
            // Id 0 treats the value as a string resource id for a long snackbar, so it must not be
            // null.
            0 -> fragment.requireBinding().root.showSnackbarForResource(
                it!!,
                isLong = true
            )

            // -1 means no attachment is selected for preview
            else -> if (it != -1) {
                val navController = androidx.navigation.Navigation.findNavController(fragment.requireBinding().root)
                navController.showAttachmentPreview(
                    attachments = fragment.submitAssignmentViewModel.attachments.value ?: emptyList(),
                    attachmentIndex = it!!,
                )
                // Writing -1 back puts the checked id into the state this branch skips, so the
                // preview opens once for each selection.
                fragment.submitAssignmentViewModel.mutableCheckedId.value = -1
            }
        }
    }

    /**
     * The cast chosen for each id must match what the observed source emits, because a non-null
     * value of another type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (id) {
            0 -> onResultCode(p1 as Int?)

            1 -> onFlagChanged(p1 as Boolean?)

            2 -> onAttachmentsChanged(p1 as List<Attachment>?)

            3 -> onAttachmentsChanged(p1 as List<Attachment>?)

            4 -> {
                val link = p1 as Link2?
                if (link != null) {
                    val viewModel = fragment.submitAssignmentViewModel
                    // A non-null link becomes an attachment built from its URL in all three
                    // places, with the type string LINK, and it is appended to the original
                    // attachments. A null link is ignored.
                    val attachment = AttachmentUI(link.url, link.url, link.url, "LINK")
                    viewModel.mutableOriginalAttachments.update {
                        it.toMutableList().apply {
                            add(attachment)
                        }
                    }
                }
            }

            5 -> {
                // Sets the create button's label from the action. Any value other than REVIEW or
                // SUBMIT, null included, gets the same label as REPLY.
                when (p1 as SubmitAction?) {
                    SubmitAction.REPLY -> fragment.requireBinding().bCreate.text =
                        fragment.getString(2132018037)

                    SubmitAction.REVIEW -> fragment.requireBinding().bCreate.text =
                        fragment.getString(2132017937)

                    SubmitAction.SUBMIT -> fragment.requireBinding().bCreate.text =
                        fragment.getString(2132017685)

                    else -> fragment.requireBinding().bCreate.text =
                        fragment.getString(2132018037)
                }
            }

            6 -> {
                val workInfo = p1 as WorkInfo
                // Every state other than FAILED and SUCCEEDED, such as ENQUEUED or RUNNING, is
                // ignored, so only a finished work item triggers a reaction.
                if (workInfo.state == WorkInfo.State.FAILED) {
                    fragment.submitAssignmentViewModel.onMessageThreadWorkFailed()
                }
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    val viewModel = fragment.submitAssignmentViewModel
                    // The coroutine runs in the view model's scope, so it is tied to the view
                    // model rather than to this fragment's view.
                    viewModel.viewModelScope.launch(block = MessageThreadCoroutine(viewModel, null))
                }
            }

            7 -> showSubmitResult(p1 as Event<Boolean>?)

            8 -> showSubmitResult(p1 as Event<Boolean>?)

            9 -> onResultCode(p1 as Int?)

            10 -> onFlagChanged(p1 as Boolean?)

            11 -> onFlagChanged(p1 as Boolean?)

            12 -> {
                // The new title is announced to accessibility services and also shown in the
                // toolbar.
                val title = p1 as String?
                fragment.requireBinding().root.announceForAccessibility(title)
                fragment.requireBinding().materialToolbar.title = title
            }

            else -> {
                // Reached for any id outside 0 to 12. The cast is non-null, so the value must be
                // an AssignmentUI.
                val assignment = p1 as AssignmentUI
                val fileRequired = assignment.fileRequired
                val binding = fragment.requireBinding()
                // The whole root stays hidden while the assignment id is empty.
                binding.root.visibility = if (assignment.id.isNotEmpty()) VISIBLE else GONE
                binding.messageInputView.setTeacherHint(assignment.teacher.fullName)
                binding.tvDueDate.text = assignment.formattedDueDate
                binding.teacher.contentDescription = assignment.formattedDueDate
                binding.tvFileRequired.visibility = if (fileRequired) VISIBLE else GONE
                binding.ivFileRequired.visibility = if (fileRequired) VISIBLE else GONE
                binding.ivAvatar.contentDescription = assignment.teacher.fullName
                loadAvatarImage(
                    fragment.requireBinding().ivAvatar,
                    assignment.teacher.avatarUrl,
                    assignment.teacher.fullName,
                    null,
                    null,
                    56
                )
                binding.nameUser.contentDescription = assignment.teacher.fullName
                binding.nameUser.text = assignment.teacher.fullName
                // labelFor links the name text to the avatar view, so accessibility services read
                // the name as the avatar's label.
                binding.nameUser.labelFor = binding.ivAvatar.id
                binding.teacher.contentDescription = assignment.formattedCreateDate
                binding.teacher.text = assignment.formattedCreateDate
                binding.titleAssignment.contentDescription = assignment.title
                binding.titleAssignment.text = assignment.title
                binding.tvInstructions.contentDescription = assignment.instructions
                binding.tvInstructions.visibility =
                    if (assignment.instructions.isNotEmpty()) VISIBLE else GONE
                binding.tvInstructions.setExpandableText(assignment.instructions)
                val chip = binding.bOptions
                // The chip shows only when the submit mode is Overdue. Its text and description
                // come from toString of the mode, which gives the string "null" when the view
                // model or mode is missing.
                chip.visibility =
                    if (binding.viewModel?.mutableSubmitMode?.value == AssignmentStatus.Overdue) VISIBLE else GONE
                chip.contentDescription = binding.viewModel?.mutableSubmitMode?.value.toString()
                chip.text = binding.viewModel?.mutableSubmitMode?.value.toString()
                // The background takes one of two color resources, chosen by whether the submit
                // mode is Reviewed.
                chip.setChipBackgroundColor(
                    androidx.core.content.ContextCompat.getColorStateList(
                        fragment.requireContext(),
                        if (binding.viewModel?.mutableSubmitMode?.value == AssignmentStatus.Reviewed) 2131100514 else 2131099708
                    )
                )
                binding.attachmentList.setAttachments(assignment.attachments)
                // The submission card and the button row both show only when the current user is
                // not a guardian.
                binding.cvYourSubmission.visibility =
                    if (!binding.viewModel?.currentUser?.value?.isGuardian().isTrue()) VISIBLE else GONE
                val value = binding.viewModel?.comment?.value
                binding.commentInput.setText(
                    value
                )
                // The cursor is placed after the last character of the restored comment.
                binding.commentInput.setSelection(value?.length.orZero())
                binding.llButtons.visibility =
                    if (!binding.viewModel?.currentUser?.value?.isGuardian().isTrue()) VISIBLE else GONE
                // Cancel and create both show only while the submission is not reviewed, and both
                // hide once it is.
                binding.bCancel.visibility =
                    if (!assignment.submission.reviewed) VISIBLE else GONE
                binding.bCreate.visibility =
                    if (assignment.submission.reviewed) GONE else VISIBLE
            }
        }
    }
}
