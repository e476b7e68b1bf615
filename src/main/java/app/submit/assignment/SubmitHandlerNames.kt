package app.submit.assignment

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.ui2.loadInitialsImage
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.work.WorkManager
import app.attachment.model.AttachmentUI
import androidx.fragment.app.FragmentManager
import app.attachments.Link2
import app.attachments.util.AttachmentUtils
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.assignment.SubmitAssignmentFragment
import app.auth.model.AuthServiceUser
import app.classwork.list.PostMapper
import app.databinding5.InputCardBinding
import app.result.Failure
import assignment.AssignmentSubmitter
import com.branelor.core.ui.HaveQuestionView
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import request.AssignmentRequest
import submissions.SubmissionUiModel
import java.time.Instant
import kotlin.coroutines.Continuation

// What the turn-in screens' handlers (SubmitAssignmentHandler, AssignmentObserver, their collectors
// and listeners) call, under the names they call it by.

/** The outcome of a turn-in, as the view model's [SubmitAssignmentViewModel.events5] tells it. */
sealed class AssignmentEvent

/** The assignment was turned in. */
object AssignmentEventDone : AssignmentEvent()

/** The turn-in failed. */
object AssignmentEventFailed : AssignmentEvent()

/** The read-only screen's names for the same outcomes (AssignmentEventCollector). */
typealias Submitted = AssignmentEventDone
typealias ShowError = AssignmentEventFailed

/** The draft of the turn-in (the comment and the files), as SubmitAssignmentLoader2 builds it. */
typealias AssignmentTextState = drafts.AssignmentTextState

/** Where the submission stands, as the screens' status chip (bOptions) shows it. */
enum class AssignmentStatus { Overdue, Reviewed, Graded }

/** What the form's main button (bCreate) does: reply to the teacher, review, or turn in. */
enum class SubmitAction { REPLY, REVIEW, SUBMIT }

/**
 * The status chip's state, from the assignment the screen shows: graded, reviewed, or overdue
 * (not turned in and past its due date); null for none of these.
 */
val SubmitAssignmentViewModel.mutableSubmitMode: LiveData<AssignmentStatus?>
    get() = MutableLiveData(assignmentState.value.let { assignment ->
        when {
            assignment.submission.grade.isNotEmpty() -> AssignmentStatus.Graded
            assignment.submission.reviewed -> AssignmentStatus.Reviewed
            !assignment.submission.turnedIn && assignment.isPastDue() -> AssignmentStatus.Overdue
            else -> null
        }
    })

private fun AssignmentUI.isPastDue(): Boolean =
    runCatching { Instant.parse(dueDate).isBefore(Instant.now()) }.getOrDefault(false)

/** The view model's files, comment, loading flag and tapped attachment under the handlers' names. */
val SubmitAssignmentViewModel.mutableOriginalAttachments get() = originalAttachmentsState
val SubmitAssignmentViewModel.mutableComment get() = commentState
val SubmitAssignmentViewModel.mutableLoading get() = loadingState
val SubmitAssignmentViewModel.mutableCheckedId get() = checkedId
val SubmitAssignmentViewModel.mapper: PostMapper get() = postMapper
val SubmitAssignmentViewModel.submitAssignmentUseCase: AssignmentSubmitter get() = submitter
val SubmitAssignmentViewModel.classesRepository get() = classes
val SubmitAssignmentViewModel.messageThreadRepository get() = threads
val SubmitAssignmentViewModel.createChatThreadUseCase get() = threadCreator
val SubmitAssignmentViewModel.sendMessageUseCase get() = messageSender

/** The message thread worker failed: the screen tells it, as for a failed send (showLoading). */
fun SubmitAssignmentViewModel.onMessageThreadWorkFailed() = showLoading()

/** The draft's submission: the assignment it turns in (the view model's saveInfo keeps its id). */
val AssignmentTextState.submissionId: String get() = id

/** The mapper's submission of a draft ([PostMapper.mapSubmission]), called on the view model's mapper. */
fun PostMapper.mapSubmission(draft: AssignmentTextState) = PostMapper.mapSubmission(draft)

/** Turns [submission] in ([AssignmentSubmitter.submit]): its text and files, to its assignment. */
suspend fun AssignmentSubmitter.submitAssignment(submission: SubmissionUiModel): Any =
    submit(AssignmentRequest(submission.id, null, submission.text, submission.attachments))

/** Whether a use case's answer is a failure. */
fun Any?.isError(): Boolean = this is Failure

/** The reset signals of the view model's event flow (a Unit): the read-only screen clears its file lists. */
val ClearSubmissionEvent = Unit
val ResetSubmissionEvent = Unit

/** [resetSubmissionState], in the form SubmitAssignmentLoader2 calls it. */
internal suspend fun resetSubmissionState(model: SubmitAssignmentViewModel) = model.resetSubmissionState()

/** After the message thread worker succeeded: the question goes into the teacher's thread. */
class MessageThreadCoroutine(
    private val viewModel: SubmitAssignmentViewModel,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.submitAssignmentLoader(viewModel.assignment.value?.id.orEmpty())
}

/** The read-only screen's form of [MessageThreadCoroutine]. */
internal suspend fun loginFlowCoroutine(model: SubmitAssignmentViewModel) =
    model.submitAssignmentLoader(model.assignment.value?.id.orEmpty())

/** The form's turn-in (SubmitAssignmentLoader2), launched from its submit click. */
class SubmitAssignmentAction(private val model: SubmitAssignmentViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SubmitAssignmentLoader2(model).load()
}

/** The read-only screen's WorkManager (AssignmentNavigator's other case), as its handlers read it. */
val ViewAssignmentFragment.attachmentsAdapter: Lazy<WorkManager> get() = workManagerLazy

/** Whether the signed-in user is a guardian, in the call form the handlers use. */
fun AuthServiceUser.isGuardian(): Boolean = isGuardian

/** The question card's views (its binding, the card's one child). */
val HaveQuestionView.binding: InputCardBinding get() = DataBindingUtil.getBinding(getChildAt(0))!!

/** The card's send button and its other control, the close icon that folds it, under the handlers' names. */
val InputCardBinding.sendMessageButton: MaterialButton get() = button
val InputCardBinding.sendButton: MaterialButton get() = button
val InputCardBinding.cancelViewButton: View get() = errorIcon
val InputCardBinding.attachButton: View get() = errorIcon

/** A colour resource as the chip's background. */
object ColorHolder {
    fun getColor(context: Context, colorRes: Int) = ContextCompat.getColorStateList(context, colorRes)
}

/** Opens [attachments] full screen at [attachmentIndex]. */
fun NavController.showAttachmentPreview(attachments: List<AttachmentUI>, attachmentIndex: Int) =
    preview.showAttachmentPreview(this, attachments, attachmentIndex)

/** The teacher's picture, or the initials of [name] while it has none (the colours and size are the layout's). */
fun loadAvatarImage(view: ImageView, url: String?, name: String?, backgroundColor: Int?, textColor: Int?, defaults: Int) =
    view.loadInitialsImage(url, name)

/** The form's callback of the attachments sheet: what it hands back goes to the form's handler [id] (3 files, 4 links, one at a time). */
class SubmitAssignmentCallback(private val fragment: SubmitAssignmentFragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (id == 4 && result is List<*>) result.forEach { SubmitAssignmentHandler(fragment, id)(it) }
        else SubmitAssignmentHandler(fragment, id)(result)
    }
}

/**
 * Opens the attachments sheet with the files and links the form holds
 * ([AttachmentUtils.showAttachmentsDialog]; the sheet reads its "linksList" as Link2s).
 */
@Suppress("UNCHECKED_CAST")
fun AttachmentsBottomSheetDialog.Companion.showAttachmentsDialog(
    fragmentManager: FragmentManager,
    attachments: ArrayList<Attachment>,
    links: ArrayList<Link2>,
    sectionName: String,
    attachmentListener: (Any?) -> Unit,
    linkListener: (Any?) -> Unit,
) = AttachmentUtils.showAttachmentsDialog(fragmentManager, attachments, links as ArrayList<AttachmentUI>, sectionName,
    attachmentListener, linkListener)

/** An attachment of the form, marked [deleted] when the server flagged it. */
fun Attachment(id: String, presigned_url: String, public_url: String, fileName: String, mime_type: String, deleted: Boolean) =
    com.branelor.attachments.provider.domain.Attachment(id, presigned_url, public_url, fileName, mime_type, isFlagged = deleted)
