/*
 * Single observer callback for ViewAssignmentFragment, where the constructor's action code chooses
 * how the untyped value is cast and applied. The codes cover keyboard and loading state, worker
 * results, message-sent events, attachment preview, the toolbar title, binding an AssignmentUI
 * into the layout, and resource-id snackbars. Codes 0, 4 and 5 all call showLoading, which
 * switches on the same code again, so each of them behaves differently there. Every value is cast
 * without a type check, so each stream must be paired with its matching code.
 */
package app.submit.assignment

import events.MessageSentEvent
import app.extensions.isTrue
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import androidx.work.WorkInfo
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ViewAssignmentFragment
import kotlinx.coroutines.launch
import app.ui2.hideKeyboard
import app.ui2.showConfirmDialog
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource

internal class AssignmentObserver(
    private val fragment: ViewAssignmentFragment,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (action) {
            0 -> showLoading(o as Boolean?)
            1 -> {
                val workInfo = o as WorkInfo
                // WorkInfo states other than FAILED and SUCCEEDED match neither check, so
                // intermediate updates such as ENQUEUED or RUNNING have no effect.
                if (workInfo.state == WorkInfo.State.FAILED) {
                    fragment.submitViewModel.showLoading()
                }
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    val model = fragment.submitViewModel
                    // loginFlowCoroutine runs in viewModelScope, so it is tied to the view model's
                    // lifetime rather than to this fragment's view.
                    model.viewModelScope.launch {
                        loginFlowCoroutine(model)
                    }
                }
            }

            2 -> {
                // A null event is ignored; only a non-null event whose content is true shows the
                // snackbar and re-enables both buttons.
                val event = o as MessageSentEvent<*>?
                if (event != null) {
                    val sent = event.content as Boolean?
                    if (sent != null && sent) {
                        val handleMessageSent = fragment.getString(R.string.studentDetailHaveQuestion)
                        showSnackbar(
                            fragment.binding.root,
                            handleMessageSent,
                            true,
                            12
                        )
                        fragment.binding.haveQuestionView.binding.run {
                            sendMessageButton.isEnabled = true
                            cancelViewButton.isEnabled = true
                        }
                    }
                }
            }

            3 -> {
                val integer = o as Int?
                if (integer != null && integer != -1) {
                    val root = fragment.binding.root
                    root.findNavController().showAttachmentPreview(
                        fragment.submitViewModel.attachments.value
                            ?: emptyList(), integer!!
                    )
                    fragment.submitViewModel.mutableCheckedId.value =
                        -1
                }
            }

            4 -> showLoading(o as Boolean?)
            5 -> showLoading(o as Boolean?)
            6 -> {
                val toolbarText = o as String
                val root2 = fragment.binding.root
                val title = toolbarText
                // Screen readers get the new title as an announcement, and the same text is also
                // set on the toolbar.
                root2.announceForAccessibility(title)
                val toolbarTitle = fragment.binding.toolbar
                toolbarTitle.setTitle(toolbarText)
            }

            7 -> {
                val assignmentUI = o as AssignmentUI
                fragment.binding.run {
                    val rootView = root
                    // Visibility uses the raw View constants, 0 for visible and 8 for gone; the
                    // whole root is hidden while the assignment id is empty.
                    rootView.visibility = if (assignmentUI.id.isNotEmpty()) 0 else 8
                    var submissionStatus = assignmentUI.submission.content.content
                    // An empty submission text falls back to the status title string.
                    if (submissionStatus.length == 0) {
                        submissionStatus =
                            fragment.getString(R.string.student_detail_assignment_status_title)
                    }
                    statusText.text = submissionStatus
                    // The grade card is gone when the grade is empty, while the text below is
                    // always formatted from grade and maxPoints.
                    cvGrade.visibility =
                        if (assignmentUI.submission.grade.isNotEmpty()) 0 else 8
                    subtitleView.text =
                        String.format(
                            fragment.getString(R.string.gradeText),
                            assignmentUI.submission.grade,
                            assignmentUI.maxPoints
                        )
                    val feedback = assignmentUI.submission.feedback
                    dueDateView.text = feedback
                    etlAttachments.visibility =
                        if (assignmentUI.submission.content.attachments.isNotEmpty()) 0 else 8
                    etlAttachments.setAttachments(assignmentUI.submission.content.attachments)
                    // Code 4 has no branch of its own in AssignmentClickListener, so a click falls
                    // into its default branch and resets the attachment lists.
                    etlAttachments.setOnClickListener(AssignmentClickListener(fragment, 4))
                    assignmentTitleView.text = assignmentUI.title
                    dueDateView.contentDescription = assignmentUI.title
                    tvInstructions.contentDescription = assignmentUI.instructions
                    tvInstructions.visibility = if (assignmentUI.instructions.isNotEmpty()) 0 else 8
                    tvInstructions.setExpandableText(assignmentUI.instructions)
                    // The options chip is shown only for Graded. Its colour is blue_2 for Reviewed
                    // and pink_2 otherwise, and its text is the mode's toString, which reads
                    // "null" when viewModel or the mode is missing.
                    bOptions.visibility =
                        if (viewModel?.mutableSubmitMode?.value == AssignmentStatus.Graded) 0 else 8
                    bOptions.text = viewModel?.mutableSubmitMode?.value.toString()
                    val colorRes =
                        if (viewModel?.mutableSubmitMode?.value == AssignmentStatus.Reviewed) R.color.blue_2 else R.color.pink_2
                    bOptions.chipBackgroundColor =
                        ColorHolder.getColor(
                            fragment.requireContext(),
                            colorRes
                        )
                    attachmentsList.visibility =
                        if (assignmentUI.attachments.isNotEmpty()) 0 else 8
                    attachmentsList.setAttachments(assignmentUI.attachments)
                    titleView.contentDescription = assignmentUI.formattedDueDate
                    titleView.text = assignmentUI.formattedDueDate
                    val mutableCurrentUser = viewModel?.currentUser?.value
                    // Guardians do not see the submission card; other users do.
                    cvYourSubmission.visibility =
                        if (mutableCurrentUser?.isGuardian().isTrue()) 8 else 0
                }
            }

            else -> {
                // Any other code treats the value as a string resource id and requires it to be
                // non-null.
                val integer2 = o as Int?
                fragment.binding.root.showSnackbarForResource(integer2!!, true)
            }
        }
    }

    /**
     * Switches on the action code again. Code 0 hides the keyboard for any non-null value. Code 4
     * shows imageView for true and hides it for false. Code 5, or any other code, opens a dialog
     * or pops the back stack. Codes 4 and 5 require a non-null value.
     */
    private fun showLoading(b: Boolean?) {
        when (action) {
            0 -> {
                if (b != null) {
                    hideKeyboard(fragment.binding.root)
                }
            }

            4 -> {
                val visibility = fragment.binding.imageView
                val visibility2 = if (b!!) 0 else 8
                visibility.visibility = visibility2
            }

            else -> {
                val mutableCurrentUser = fragment.submitViewModel.currentUser.value
                // When b is true and the user is not a guardian, the confirm dialog runs
                // AssignmentNavigator code 0, which uploads attachments and pops. A false value,
                // or a guardian user, pops immediately.
                if (b!! && !mutableCurrentUser?.isGuardian().isTrue()) {
                    val context = fragment.requireContext()
                    context.showConfirmDialog(
                        titleRes = R.string.save_changes_dialog_title,
                        messageRes = R.string.save_changes_dialog_message,
                        actionName = AssignmentNavigator(fragment, 0)
                    )
                } else {
                    findNavController(fragment).popBackStack()
                }
            }
        }
    }
}
