/*
 * Turns a single DeviceResult callback into many unrelated reactions. Each instance therefore acts
 * as the collector for a different stream. onResult switches on the fixed kind and casts the
 * incoming value and the stored target to the types that kind expects. It then either acts
 * directly or forwards to a helper that switches on kind again: renderBehaviorState for 11 to 13,
 * setAttributionVisible for 14 and 15, and handleResource for 8 to 10 and every unlisted kind.
 * Kind and target never change after construction, so an instance must be built with a target that
 * matches its kind, or the first value fails with a cast exception.
 */
package app.bridge

import android.webkit.WebView
import app.assignments.binding.AssignmentTextState
import app.attachment.model.AttachmentUI
import app.auth.model.MobileSettingsDomainModel
import app.chat.thread.MessageMapper2
import app.classwork.list.PostMapper
import app.collect.EventSink
import app.collect.StateFlowSink
import app.common.toFlag
import app.flags.RoomsFeatureFlags
import app.main.state.MainSection
import app.main.state.Screen
import app.main.state.Section
import app.paging.MessageChannel
import app.submission.model.AssignmentDto
import app.submit.assignment.SubmitAction
import app.sync.SuspendConsumer
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.ui.core.DeviceResult
import events.MessageSentEvent as Event
import app.ui.core.ItemAddedEvent
import app.ui.core.ItemChangedEvent
import app.ui.core.ItemClearedEvent
import app.ui.core.ItemDeletedEvent
import app.ui.core.ItemInsertedEvent
import app.ui.core.ItemRemovedEvent
import app.ui.core.ItemUpdatedEvent
import app.ui.core.MutableItemList
import app.state.Resource
import app.ui2.formatIsoDateValue
import app.util.getCookieValue
import behavior.BehaviorViewState
import behavior.LoadState
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.provider.repository.models.FlaggedMessagesRolesDTO
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentNotesFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ContentUI
import com.branelor.submit.assignment.SubmissionUI
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import com.branelor.submit.assignment.TeacherUI

// Routes every received value to the handler selected by [kind]; [target] is the object that handler works on.
class ReactiveDispatcher(val kind: Int, val target: Any) : DeviceResult {

    /**
     * Fixes kind at 3, so onResult later casts this channel to StateFlowSink; the channel must be
     * one for values to be delivered.
     */
    constructor(channel: MessageChannel) : this(3, channel)

    /**
     * Every branch casts without checking, so a value of the wrong type throws instead of being
     * ignored. For example, kind 99 reaches the final else, then the default branch of
     * handleResource, and treats target as a SubmitAssignmentViewModel.
     */
    override suspend fun onResult(value: Any?) {
        when (kind) {
            // Kinds 14 and 15 share one helper, which separates them again by kind to pick the
            // fragment.
            14 -> setAttributionVisible(value as Boolean)

            15 -> setAttributionVisible(value as Boolean)

            // The value must be Unit, so this kind only signals that something happened and
            // carries no data.
            4 -> (target as EventSink).send(value as Unit)
            // The value is forwarded untouched, including null.
            5 -> (target as SuspendConsumer).accept(value)
            // Accepts any Number and narrows it to Float, so an Int 3 arrives as 3.0f.
            1 -> {
                (target as androidx.compose.ui.platform.z0).y.g((value as Number).toFloat())
            }

            // Added, Inserted and Updated events are added whole. Removed, Deleted, Changed and
            // Cleared events remove only their item. Any other Event subtype is ignored.
            0 -> {
                val event = value as Event<*>
                val list = target as MutableItemList
                when (event) {
                    is ItemAddedEvent -> list.add(event)
                    is ItemRemovedEvent -> list.remove(event.item)
                    is ItemInsertedEvent -> list.add(event)
                    is ItemDeletedEvent -> list.remove(event.item)
                    is ItemUpdatedEvent -> list.add(event)
                    is ItemChangedEvent -> list.remove(event.item)
                    is ItemClearedEvent -> list.remove(event.item)
                    else -> {}
                }
            }

            7 -> {
                // A null section ends handling here and leaves showLogin as it was.
                val mainSection = value as MainSection? ?: return
                val mainActivity = target as MainActivity
                // Anonymous sessions never change showLogin.
                if (mainActivity.requireSession().isNotAnon) {
                    // Inside the rooms section, showLogin becomes true only for the LOGIN screen,
                    // and every other rooms screen resets it to false; sections other than rooms
                    // leave it alone.
                    if (mainSection.sectionType == Section.ROOMS) {
                        mainActivity.showLogin = mainSection.type == Screen.LOGIN
                    }
                }
            }

            // Exactly one of the two following branches runs, because both test the same local
            // binding value taken from a single get() call.
            2 -> {
                val holder = target as androidx.databinding.u_2
                val listener = holder.A
                val binding = listener.get() as androidx.databinding.r_2?
                if (binding == null) {
                    listener.a()
                }
                if (binding != null) {
                    val weakListener = holder.A
                    binding.g(weakListener.b, 0, weakListener.c)
                }
            }

            // Kinds 11, 12 and 13 pass the same state type, and the helper picks the fragment by
            // kind.
            13 -> renderBehaviorState(value as BehaviorViewState)

            12 -> renderBehaviorState(value as BehaviorViewState)

            11 -> renderBehaviorState(value as BehaviorViewState)

            // LoadUrl commands pass their headers, LoadData commands pass data, MIME type and
            // encoding, and any other command leaves the WebView untouched.
            6 -> {
                val cmd = value as WebCommand
                if (cmd is LoadUrlCommand) {
                    (target as WebView).loadUrl(cmd.url, cmd.headers)
                } else if (cmd is LoadDataCommand) {
                    (target as WebView).loadData(cmd.data, cmd.mimeType, cmd.encoding)
                } else if (cmd is OtherWebCommand) {
                    // nothing to load for this command
                }
            }

            10 -> handleResource(value as Resource<*>)
            9 -> handleResource(value as Resource<*>)
            // The value is emitted as received, with no cast, so null and any type pass through.
            3 -> {
                val sink = target as StateFlowSink
                sink.emit(value)
            }

            // Kind 8 and every kind not matched above end up in handleResource.
            8 -> handleResource(value as Resource<*>)
            else -> handleResource(value as Resource<*>)
        }
    }

    /**
     * Uses 0 (View.VISIBLE) and 8 (View.GONE). Kind 11 drives the activity log and 12 the notes,
     * and every other kind, including 13, drives the student overview.
     */
    fun renderBehaviorState(state: BehaviorViewState) {
        when (kind) {
            11 -> {
                val f = target as BehaviorActivityLogFragment
                // Every status except LOADING, including failures, hides the progress view and
                // shows the list.
                if (state.viewStatus == LoadState.LOADING) {
                    f.binding.progress.visibility = 0
                    f.binding.list.visibility = 8
                } else {
                    f.binding.progress.visibility = 8
                    f.binding.list.visibility = 0
                    // The adapter receives the rewards only when the list is non-empty. An empty
                    // state swaps the texts without clearing rows that were submitted earlier.
                    if (state.rewardsList.isEmpty()) {
                        f.binding.firstText.visibility = 0
                        f.binding.secondText.visibility = 8
                        f.binding.rewardsView.visibility = 8
                    } else {
                        f.binding.firstText.visibility = 8
                        f.binding.secondText.visibility = 0
                        f.binding.rewardsView.visibility = 0
                        f.adapter.submit(state.rewardsList)
                    }
                }
            }

            12 -> {
                val f = target as StudentNotesFragment
                if (state.viewStatus == LoadState.LOADING) {
                    f.binding.list.visibility = 8
                    f.binding.progress.visibility = 0
                } else if (state.viewStatus == LoadState.LOADED) {
                    f.binding.list.visibility = 0
                    f.binding.progress.visibility = 8
                    if (state.notes.isEmpty()) {
                        // This overrides the list visibility set two lines above, so for an empty
                        // notes list the title text shows instead.
                        f.binding.list.visibility = 8
                        f.binding.titleText.visibility = 0
                    } else {
                        f.binding.list.visibility = 0
                        f.binding.titleText.visibility = 8
                        f.notesAdapter.value.submit(state.notes)
                    }
                    f.binding.translatedBy.visibility = if (state.translated) 0 else 8
                } else {
                    f.binding.list.visibility = 0
                    f.binding.progress.visibility = 8
                }
            }

            else -> {
                val f = target as StudentOverviewFragment
                // LOADING hides the student view and shows content. SUCCESS and every other status
                // do the reverse, but only SUCCESS fills in the data.
                if (state.viewStatus == LoadState.LOADING) {
                    f.binding.student.visibility = 8
                    f.binding.content.visibility = 0
                } else if (state.viewStatus == LoadState.SUCCESS) {
                    f.binding.student.visibility = 0
                    f.binding.content.visibility = 8
                    val student = state.student
                    com.bumptech.glide.d_2.T(
                        f.binding.ivAvatar,
                        student?.avatar,
                        student?.name,
                        2131100510,
                        2131100466,
                        8
                    )
                    f.binding.name.setText(student?.name)
                    f.binding.points.setText((student?.points).toString())
                    // A non-empty incentive list shows the list and hides the empty view, and an
                    // empty one does the reverse.
                    if (state.incentiveList.isNotEmpty()) {
                        f.adapter.submit(state.incentiveList)
                        f.binding.list.visibility = 0
                        f.binding.empty.visibility = 8
                    } else {
                        f.binding.list.visibility = 8
                        f.binding.empty.visibility = 0
                    }
                    // The refresh indicator is stopped only on SUCCESS.
                    f.binding.refresh.setRefreshing(false)
                } else {
                    f.binding.student.visibility = 0
                    f.binding.content.visibility = 8
                }
            }
        }
    }

    /**
     * A true value maps to 0 (View.VISIBLE) and a false value to 8 (View.GONE). Kind 14 targets
     * the class info fragment, and any other kind, in practice 15, targets the streams fragment.
     */
    fun setAttributionVisible(visible: Boolean) {
        when (kind) {
            14 -> {
                val f = target as ClassInfoFragment
                f.binding.ivTranslatedByGoogle.visibility = if (visible) 0 else 8
            }

            else -> {
                val f = target as StreamsFragment
                f.binding.ivGoogleAttribution.visibility = if (visible) 0 else 8
            }
        }
    }

    /**
     * Kind 8 uses the attachments view model, 9 a MobileSettingsHandler, and 10 the message
     * thread. All other kinds use the assignment view model. In kinds 8, 10 and the default
     * branch, a Resource that is neither ApiResultSuccess nor ApiResultError changes nothing.
     */
    suspend fun handleResource(data: Resource<*>) {
        when (kind) {
            8 -> {
                val viewModel = target as AttachmentsDialogViewModel
                // The success and error results each show a message chosen by a resource id, and
                // these two checks cannot both match the same value.
                if (data is ApiResultSuccess) {
                    viewModel.showWarningMessage(2132018052)
                }
                if (data is ApiResultError) {
                    viewModel.showErrorMessage(2132017454)
                }
            }

            9 -> {
                // A new handler is built around target on every call, so it keeps no state between
                // results.
                MobileSettingsHandler(target).handleResource(data)
            }

            10 -> {
                val threadViewModel = target as MessagesThreadViewModel
                // Only a success result acts here and errors are ignored. The response messages
                // are filtered, and each remaining one is mapped through mapper.toParticipantResId
                // before the list goes to sendQueueLiveData.
                if (data is ApiResultSuccess) {
                    val response = data.data as MessageMapper2.Response
                    val sendQueue = threadViewModel.sendQueueLiveData
                    // The current user's id is read again from the rooms user state for each
                    // message, not once before filtering.
                    val others = response.messages.filter {
                        it.id != threadViewModel.getRoomsUser().state.value.userId
                    }
                    sendQueue.k(others.map { threadViewModel.mapper.toParticipantResId(it) })
                }
            }

            else -> {
                val assignmentViewModel = target as SubmitAssignmentViewModel
                if (data is ApiResultSuccess) {
                    val dto = data.data as AssignmentDto
                    val submission = dto.submission
                    // The draft pairs the submission id with its content text, and that same text
                    // also seeds mutableComment.
                    val text = AssignmentTextState(
                        submission.submissionId,
                        submission.content.content
                    )
                    assignmentViewModel.mutableTitle.l(emptyList())
                    assignmentViewModel.mutableComment.k(text.content)
                    assignmentViewModel.draft = text
                    val context = assignmentViewModel.context
                    // The three format strings are looked up by resource id on every success
                    // result and stored in the UI objects. They are not applied here.
                    val dueAtFormat = context.getString(2132017426)
                    val createdAtFormat = context.getString(2132017369)
                    val turnedInAtFormat = context.getString(2132018136)
                    val teacher = dto.teacher
                    val teacherUi = TeacherUI(teacher.teacherId, teacher.firstName, teacher.lastName, teacher.avatarUrl, teacher.userId)
                    val attList = PostMapper.mapAttachmentList(dto.attachments)
                    val links = ArrayList<AttachmentUI>()
                    for (link in dto.links) {
                        // Each link string fills the first three AttachmentUI fields and is tagged
                        // with the "LINK" type.
                        links.add(AttachmentUI(link, link, link, "LINK"))
                    }
                    // Links come before mapped attachments, so two links and three attachments
                    // give five entries with the links first.
                    val list = links + attList
                    val rawReviewDate = dto.reviewDate
                    // Each timestamp used here yields a date value from getCookieValue and a time
                    // value from formatIsoDateValue. The raw string is also kept where the UI
                    // object asks for it.
                    val reviewDate = getCookieValue(rawReviewDate, false)
                    val reviewTime = rawReviewDate.formatIsoDateValue()
                    val rawTurnedIn = dto.turnedInAt
                    val turnedDate = getCookieValue(rawTurnedIn, false)
                    val turnedTime = rawTurnedIn.formatIsoDateValue()
                    val subContent = submission.content
                    val contentAtt = PostMapper.mapAttachmentList(subContent.attachments)
                    val contentUi = ContentUI(
                        subContent.contentId,
                        subContent.content,
                        subContent.feedback,
                        subContent.version,
                        subContent.createdAt,
                        subContent.turnedAt,
                        contentAtt
                    )
                    val subRaw = submission.turnedInAt
                    val subDate = getCookieValue(subRaw, false)
                    val subTime = subRaw.formatIsoDateValue()
                    // The names are joined with exactly one space and nothing is trimmed, so an
                    // empty last name leaves a trailing space.
                    val subMerged = submission.firstName + ' ' + submission.lastName
                    val subUi = SubmissionUI(
                        submission.submissionId,
                        submission.text,
                        submission.feedback,
                        submission.version,
                        submission.turnedIn,
                        submission.reviewed,
                        submission.grade,
                        submission.draftGrade,
                        submission.createdAt,
                        submission.updatedAt,
                        turnedInAtFormat,
                        subDate,
                        subTime,
                        submission.turnedInAt,
                        submission.reviewedAt,
                        contentUi,
                        submission.comment,
                        subMerged
                    )
                    // The merged attachment list and the raw dto.links are both passed in. The
                    // leading positional arguments must stay in the constructor's parameter order.
                    val assignmentUi = AssignmentUI(
                        dto.assignmentId,
                        dto.classId,
                        teacherUi,
                        dto.studentId,
                        dto.name,
                        dto.description,
                        dto.dueDate,
                        list,
                        dto.links,
                        dto.createdAt,
                        dto.updatedAt,
                        dto.type,
                        dto.dueTime,
                        dueAtFormat,
                        reviewDate,
                        reviewTime,
                        rawReviewDate,
                        grade = dto.grade,
                        createdAtFormat = createdAtFormat,
                        turnedInDate = turnedDate,
                        turnedInTime = turnedTime,
                        title = dto.title,
                        reviewed = dto.reviewed,
                        submission = subUi,
                        submittedAt = dto.submittedAt
                    )
                    assignmentViewModel.assignmentState.l(assignmentUi)
                    val actionLiveData = assignmentViewModel.assignment
                    // The action follows the assignment-level reviewed flag.
                    if (dto.reviewed) {
                        actionLiveData.i(SubmitAction.Submit)
                    } else {
                        actionLiveData.i(SubmitAction.MarkAsDone)
                    }
                    // The submitting flag and the label below use the submission-level reviewed
                    // flag instead. Guardians skip the flag update, and only a non-guardian with
                    // an unreviewed submission gets the first label string.
                    val isGuardian = assignmentViewModel.authRepository.state.value.isGuardian()
                    val contentReviewed = submission.reviewed
                    if (!isGuardian) {
                        assignmentViewModel.submitting.i(contentReviewed)
                    }
                    assignmentViewModel.mutableSubmitting.l(context.getString(if (!isGuardian && !contentReviewed) 2132018038 else 2132018151))
                    // The comment id is pushed last, after all assignment state has been set.
                    assignmentViewModel.uiEvent.i(dto.commentId)
                }
                if (data is ApiResultError) {
                    // An error result calls showLoading with a resource id, and no assignment
                    // state is touched.
                    assignmentViewModel.showLoading(2132017604)
                }
            }
        }
    }
}
