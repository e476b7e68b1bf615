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
import androidx.lifecycle.MediatorLiveData
import app.result.Success
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import request.AssignmentRequest
import app.classwork.list.toAssignmentUI
import com.branelor.submit.R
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
import app.chat.SendResult
import app.chat.model.MessageAuthor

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
    @JvmField val loading: LiveData<Boolean> = _loading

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

    // The teacher-thread path of the question card and the read-only screen's comment
    // (app.submit.assignment.submitAssignmentLoader, submitResultCallback; TeacherQuestion.kt).

    /** The question or comment being sent to the assignment's teacher. */
    internal var question = ""

    internal val roomsRepository get() = getRoomsUser

    internal val assignmentState get() = _assignmentState

    /** Tells that the question was not sent because it said nothing. */
    internal val mutableNavigation = MutableLiveData<Event<Boolean>>()

    /** Posts [question] into the teacher's thread [threadId], about the assignment ([author]). */
    internal suspend fun ChatDependencies.sendMessageToThread(threadId: String, assignmentId: String, author: MessageAuthor, isSubmitFlow: Boolean): SendResult.Final =
        postQuestion(threadId, author)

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
                this.comment != (_comment.value ?: "") || this.files != _originalAttachments.value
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
            askTeacher(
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

    // The submit form's state and actions (SubmitAssignmentFragment).

    // The state under the names the turn-in handlers read it by (app.submit.assignment.SubmitHandlerNames).
    internal val originalAttachmentsState get() = _originalAttachments
    internal val commentState get() = _comment
    internal val loadingState get() = _loading
    internal val postMapper get() = mapper
    internal val submitter get() = submitAssignmentUseCase
    internal val classes get() = classesRepository
    internal val threads get() = messageThreadRepository
    internal val threadCreator get() = createChatThreadUseCase
    internal val messageSender get() = sendMessageUseCase

    /** The comment and files last saved: the draft that the turn-in sends. */
    internal var draft: AssignmentTextState
        get() = originalValues
        set(value) { originalValues = value }

    /** The turn-in's outcomes (app.submit.assignment.AssignmentEvent). */
    val events5 = MutableSharedFlow<app.submit.assignment.AssignmentEvent>()

    /** A reset signal on [eventFlow] (clearSubmissionState, resetSubmissionState). */
    internal suspend fun kotlinx.coroutines.flow.SharedFlow<Unit>.emit(value: Unit) = _eventFlow.emit(value)

    /** Messages from the form's rows (attachment taps, the files toggle). */
    val messages = MutableSharedFlow<Message<SubmitMessage>>(extraBufferCapacity = 1)

    /** True while the assignment can be turned in: loaded, not turned in yet, nothing being sent. */
    val submitResult: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() { value = assignment.value?.id?.isNotEmpty() == true && assignment.value?.submission?.turnedIn != true && _submitting.value != true }
        addSource(assignment) { update() }
        addSource(_submitting) { update() }
    }

    /** The student's files can be changed only until the assignment is turned in. */
    val isEditable: Boolean get() = assignment.value?.submission?.turnedIn != true

    private val _filesVisible = MutableLiveData(true)
    val filesVisible: LiveData<Boolean> = _filesVisible
    private var fileToDelete: AttachmentUI? = null

    /** The position of the attachment row tapped (SubmitAssignmentBindingImpl). */
    @JvmField val attachmentClickPosition = MutableLiveData<Int?>()

    /** What the screen tells the user when [uiEvent] reports a failure. */
    var errorText: Int = R.string.error_general
        private set

    fun setComment(text: String) {
        _comment.value = text
        updateHasChanges()
    }

    /** The current comment and files become the values later edits are compared with (the draft of the assignment's turn-in). */
    fun saveInfo() {
        originalValues = AssignmentTextState(_assignmentState.value.id, _comment.value ?: "", _originalAttachments.value)
        _hasChanges.value = false
    }

    /** Marks the files picked for the submission as attached to it on the server. */
    fun createFilesToUpload() {
        _files.value = _originalAttachments.value
        uploadAttachments()
    }

    /** Back on the form: what wasn't turned in is dropped and the form closes. */
    fun onDiscardConfirmed() {
        _comment.value = originalValues.text
        _originalAttachments.value = originalValues.attachments
        _hasChanges.value = false
        viewModelScope.launch { events.emit(SubmitEvent.GoBack) }
    }

    /** Back on the turn-in screen: its files' uploads start, and the screen closes. */
    fun onViewBackTapped() {
        uploadAttachments()
        emitDismiss()
    }

    fun toggleFilesVisibility() {
        _filesVisible.value = _filesVisible.value != true
    }

    fun addFile() {
        viewModelScope.launch { events.emit(SubmitEvent.AddFile) }
    }

    /** Adds files uploaded through the attachments sheet to the submission. */
    fun addAttachments(added: List<AttachmentUI>) {
        _originalAttachments.value = (_originalAttachments.value + added).distinctBy { it.id }
        updateHasChanges()
    }

    fun selectFileToDelete(file: AttachmentUI?) {
        fileToDelete = file
        viewModelScope.launch { events.emit(SubmitEvent.RemoveFile) }
    }

    fun deleteFile() {
        val file = fileToDelete ?: return
        fileToDelete = null
        _originalAttachments.value = _originalAttachments.value.filter { it.id != file.id }
        updateHasChanges()
    }

    /** Images open full screen, PDFs in the viewer, other files are handed on to share. */
    fun onViewFile(file: AttachmentUI?) {
        file ?: return
        viewModelScope.launch {
            events.emit(
                when {
                    file.mimeType.startsWith("image/") -> SubmitEvent.ShowFullScreenImage(file)
                    file.mimeType == "application/pdf" -> SubmitEvent.ShowFullScreenPdf(file)
                    else -> SubmitEvent.ShareFile(file)
                }
            )
        }
    }

    fun onViewAttachment(file: AttachmentUI?) = onViewFile(file)

    /** A comment on the submission opens the conversation with the teacher, its text ready. */
    fun onSubmissionComment(file: AttachmentUI?) {
        viewModelScope.launch { events.emit(SubmitEvent.Initialize(assignment.value?.teacher?.fullName.orEmpty())) }
    }

    /**
     * Turns the assignment in with the comment to the teacher and the submission's files; files
     * still on the device ([encode] reads one) can't be sent by id and stop the turn-in.
     */
    fun submit(encode: (String) -> String) {
        val current = _assignmentState.value
        if (current.id.isEmpty() || _submitting.value == true) return
        val files = _originalAttachments.value
        if (current.fileRequired && files.isEmpty()) {
            errorText = R.string.confirm_title_snack_bar_response_assignment
            return showLoading()
        }
        errorText = R.string.error_general
        if (files.any { it.url.startsWith("content:") && encode(it.url).isEmpty() }) return showLoading()
        _submitting.value = true
        viewModelScope.launch {
            val result = submitAssignmentUseCase.submit(
                AssignmentRequest(current.id, null, _comment.value.orEmpty(), files.map { it.id })
            )
            _submitting.value = false
            val dto = ((result as? Success<*>)?.value as? Success<*>)?.value as? AssignmentDTO
            events5.emit(if (dto == null) app.submit.assignment.AssignmentEventFailed else app.submit.assignment.AssignmentEventDone)
            if (dto == null) {
                showLoading()
            } else {
                _assignmentState.value = mapper.toAssignmentUI(dto)
                saveInfo()
                _navigation.value = SubmitAssignmentCallback()
            }
        }
    }
}
