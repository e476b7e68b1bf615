package com.branelor.submit.assignment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.chat.data.ApiMapperHolder
import assignments.SubmitAssignmentAction
import app.submit.assignment.ViewSubmissionHistoryDirections
import attachments.repository.AttachmentRepository
import auth.AuthRepository
import app.ui2.ViewModelEventBase
import app.chat.repository.ChatRepository
import classes.ClassesViewModel
import drafts.AssignmentTextState
import events.MessageSentEvent as Event
import app.extensions.isTrue
import app.attachment.model.AttachmentType
import app.attachment.model.AttachmentUI
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import app.classwork.list.PostMapper
import runtime.ChatDependencies
import runtime.ChatThreadRepositoryHolder
import app.tasks.ChatService
import assignment.AssignmentSubmitter

class SubmitAssignmentViewModel @Inject constructor(
    private val application: Application,
    private val authRepository: AuthRepository,
    private val submitAssignmentUseCase: AssignmentSubmitter,
    private val classesRepository: ClassesViewModel,
    private val messageThreadRepository: ChatRepository,
    private val createChatThreadUseCase: ChatThreadRepositoryHolder,
    private val sendMessageUseCase: ChatDependencies,
    private val mapper: PostMapper,
    private val attachmentsRepository: AttachmentRepository,
    private val assignmentsRepository: ApiMapperHolder,
    private val getRoomsUser: ChatService
) : ViewModelEventBase() {

    private val _hasChanges = MutableLiveData<Boolean>()
    val hasChanges: LiveData<Boolean> = _hasChanges

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _selectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int> = _selectedIndex

    /**
     * Holds no replay and one buffered signal; a second emit before collection is dropped, so
     * bursts collapse into a single reset.
     */
    private val _eventFlow = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    val eventFlow = _eventFlow.asSharedFlow()

    private val _assignmentState = MutableStateFlow(AssignmentUI())

    val assignment = _assignmentState.asLiveData()

    private val _submitting = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean> = _submitting

    private val _title = MutableStateFlow(application.getString(2132018038))
    val title = _title.asLiveData()

    private val _submitMode = MutableLiveData<SubmitAssignmentAction>(SubmitAssignmentAction.TurnIn)

    private val _files = MutableLiveData<List<AttachmentUI>>()
    val files: LiveData<List<AttachmentUI>> = _files

    private val _comment = MutableLiveData<String>()
    val comment: LiveData<String> = _comment
    private val _originalAttachments = MutableStateFlow<List<AttachmentUI>>(emptyList())
    val attachments: LiveData<List<AttachmentUI>> = _originalAttachments.asLiveData()

    private var originalValues = AssignmentTextState()

    private val _uiEvent = MutableLiveData<Event<Boolean>>()
    val uiEvent: LiveData<Event<Boolean>> = _uiEvent

    private val _navigation = MutableLiveData<SubmitAssignmentCallback>()
    val navigation: LiveData<SubmitAssignmentCallback> = _navigation

    /**
     * Same buffering as the event flow: at most one pending signal, extra emits are dropped until
     * the collector takes it.
     */
    val sendEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    val currentUser = authRepository.userState.asLiveData()

    private val _checkedId = MutableLiveData(-1)
    val checkedId = _checkedId

    init {
        // Created but never stored
        MutableStateFlow("")
        MutableLiveData<Any>()
    }

    private val _refreshing = MutableLiveData(false)
    val refreshing = _refreshing

    override fun onCleared() {}

    /**
     * Compares against originalValues; a null comment counts as empty, so an unset comment with an
     * empty original is no change.
     */
    fun updateHasChanges() {
        _hasChanges.postValue(
            with(originalValues) {
                this.text != (_comment.value ?: "") || this.attachments != _originalAttachments.value
            }
        )
    }

    /**
     * Does nothing while a submission is in progress, and nothing when the list is null or empty.
     */
    fun uploadAttachments() {
        if (submitting.value.isTrue()) return
        attachments.value
            ?.takeIf { it.isNotEmpty() }
            ?.filter { it.category == AttachmentType.FILE }
            ?.map { attachment -> attachment.id }
            ?.let { attachmentIds ->
                attachmentsRepository.fetchSectionAttachments(
                    "assignments",
                    attachmentIds,
                ).launchIn(GlobalScope)
            }
    }

    fun sendMessage(
        message: String,
    ) {
        viewModelScope.launch {
            sendMessageUseCase(
                message,
            )
        }
    }

    /**
     * Skips reloading when the same id is already in state, so a re-bound view does not refetch.
     */
    fun loadAssignment(assignmentId: String) {
        if (_assignmentState.value.id == assignmentId) return
        viewModelScope.launch {
            _assignmentState.value = mapper.toAssignmentUI(assignmentsRepository.getAssignment(assignmentId))
        }
    }

    fun selectAttachment(position: Int) {
        // Clears loading before posting the index; postValue delivers both on the main thread
        // later, in this order.
        _loading.postValue(false)
        _selectedIndex.postValue(position)
    }

    fun showLoading() {
        _uiEvent.value = Event(true)
    }

    /**
     * Navigates only once the assignment LiveData holds a value; before that the call does
     * nothing.
     */
    fun submitAssignment() {
        assignment.value?.let { assignmentUi -> navigate(ViewSubmissionHistoryDirections(assignmentUi.submission, _assignmentState.value.dueDate, _assignmentState.value.maxPoints)) }
    }
}
