package app.chat.thread

import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import java.io.File
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.worker.MessageThreadWorker
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog
import com.branelor.chat.ui.models.MessageUI
import app.chat.adapter.MessagesThreadCallback
import com.branelor.chat.ui.models.AssociationUI

/**
 * Single callback class whose behaviour is selected by kind; each branch casts the argument to the
 * type it expects, so a mismatched kind and value fails with a ClassCastException.
 */
class ThreadCallback(
    private val fragment: MessagesThreadFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    /** The form the thread screen makes it in: the kind first. */
    constructor(kind: Int, fragment: MessagesThreadFragment) : this(fragment, kind)

    override fun invoke(p1: Any?) {
        // A message row's tap (ChatMessageAdapter) says what it asks for: the message's options
        // (kind 9, below), the assignment it is about, another try at a failed send, or its details.
        when (p1) {
            is MessagesThreadCallback.AttachmentActionsClicked -> return invoke(p1.message)
            is MessagesThreadCallback.AssignmentClicked -> return fragment.viewModel.navigate(
                ActionThreadToSubmitAssignmentArgs(assignmentId = (p1.message.associationUI as AssociationUI.AssignmentUI).id)
            )
            is MessagesThreadCallback.RetryClicked -> return fragment.viewModel.onAction(OpenFailedMessageOptions(p1.message))
            is MessagesThreadCallback.InfoClicked -> return fragment.viewModel.onAction(MessageDetails(p1.message))
        }
        when (kind) {
            0 -> { // state of the message thread worker
                val info = p1 as WorkInfo
                // Only FAILED triggers a refresh; success and intermediate states leave the thread
                // as it is.
                if (info.state == WorkInfo.State.FAILED) {
                    fragment.viewModel.refreshThread()
                }
            }
            1 -> { // schedules the thread worker for a message and watches its state
                val messageId = p1 as String?
                val request = OneTimeWorkRequestBuilder<MessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to messageId))
                    .build()
                fragment.workManager.enqueue(request)
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed even if the work is still running; its updates go to kind 0.
                fragment.workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, Observer<WorkInfo?>(ThreadCallback(fragment, 0)))
            }
            9 -> { // options sheet for a message
                val message = p1 as MessageUI
                val isFlaggable = fragment.viewModel.settings.isFlaggingEnabled
                val currentUserId = fragment.viewModel.session.currentUser.value.userId
                // Ownership compares the message author against the current session user, which
                // decides the options the sheet offers.
                val isOwnMessage = message.createdBy.userId == fragment.viewModel.session.currentUser.value.userId
                val dialog = MessageOptionsBottomSheetDialog()
                dialog.isFlaggingEnabled = isFlaggable
                dialog.userId = currentUserId
                dialog.message = message
                dialog.isOwnMessage = isOwnMessage
                dialog.onOptionSelected = { option -> fragment.onMessageOptionSelected(option, message) }
                // The sheet is shown on the child fragment manager, so it belongs to this fragment
                // rather than the activity.
                dialog.show(fragment.childFragmentManager, MessageOptionsBottomSheetDialog::class.simpleName)
            }
            else -> { // recorded audio file
                val file = p1 as File
                fragment.viewModel.recordingMutableLiveData.setValue(file)
            }
        }
    }

}
