package com.branelor.chat.ui

import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import app.actions.ThreadAction
import app.actions.asRoomsUserFlow
import app.attachment.model.AttachmentUI
import attachments.repository.AttachmentRepository
import app.attachments.util.AttachmentUtils
import runtime.ChatDependencies
import app.chat.ChatLookup
import runtime.ChatThreadRepositoryHolder
import app.chat.FindChatThreadUseCaseContract
import runtime.MessageRepositoryHolder
import app.chat.ParticipantLoader
import app.chat.ParticipantRemoteLoader
import app.chat.mapper.ChatMapper
import app.chat.remote.ChatThreadRemoteMediator
import app.chat.repository.ChatRepository
import app.chat.thread.ThreadLoadCoroutine
import app.chat.thread.AppLocaleEvent
import app.chat.thread.ChatMessage
import app.chat.thread.ErrorEvent
import app.chat.thread.HideDialogEvent
import app.chat.thread.MessageFlaggedAction
import app.chat.thread.MessageSelectedAction
import app.chat.thread.MessageSelection
import app.chat.thread.OpenMessageAction
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import app.chat.thread.ReportMessageError
import app.chat.thread.ReportMessageState
import app.chat.thread.ReportMessageSuccess
import app.chat.thread.ReportReasonType
import app.chat.thread.ReportState
import app.chat.thread.FlagMessage
import app.chat.thread.LimitReachedEvent
import app.chat.thread.MessageDetails
import app.chat.thread.MessageMapper2
import app.chat.thread.OpenFailedMessageOptions
import app.chat.thread.RefreshThreadAction
import app.chat.thread.fetchLocalizedThread
import app.chat.thread.loadThreadStatus
import app.chat.thread.markMessageReadCoroutine
import app.chat.thread.threadMembersFetchCoroutine
import app.chat.thread.messagesThreadRefreshCoroutine
import app.chat.thread.submitThreadAttachmentCoroutine
import app.chat.thread.RemoveMessageFlag
import app.chat.thread.SendMessage
import app.chat.thread.ShowOriginalText
import app.chat.thread.ThreadMembersFetchCoroutineMarker
import app.chat.thread.ThreadStatusCoroutineMarker
import app.chat.thread.TranslateMessage
import app.chat.thread.messageTranslator
import classes.ClassesViewModel
import analytics.AnalyticsTracker
import app.download.FileType
import app.extensions.isPositive
import app.extensions.orZero
import app.flags.RoomsFeatureFlags
import app.locale2.GetCurrentLocaleUseCase
import app.models.tasks.ChatMappers
import app.rooms.model.RoomsUser
import app.state.DataState
import app.tasks.ChatService
import app.ui2.DispatchersProvider
import app.ui2.ViewModelEventBase
import base.AbstractChatViewModel
import app.chat.model.ChatParticipantData
import app.chat.repository.CreateChatThreadJob
import com.branelor.chat.provider.domain.models.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import app.chat.thread.MessageMapper
import com.branelor.chat.ui.models.MessageUI
import androidx.paging.PagingData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import app.extensions.isTrue
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import app.chat.FindChatThreadCoroutine
import app.chat.FindChatThreadUseCase
import app.chat.ThreadLookupError
import app.chat.ThreadResult
import app.chat.model.ChatThread
import app.chat.model.MessagesResponse
import app.chat.thread.RecipientSortSelector
import app.state.ApiResultSuccess
import auth.TokenRefreshContinuation
import app.state.ApiResultLoading
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.File
import com.branelor.chat.R
import com.branelor.chat.ui.models.RecipientUI
import androidx.lifecycle.distinctUntilChanged
import app.attachment.model.AttachmentType
import app.chat.repository.MarkThreadReadJob
import app.chat.thread.DialogState
import app.chat.thread.DownloadAttachment
import app.chat.thread.MessageAction
import app.chat.thread.MessageIdAction
import app.chat.thread.ThreadState
import app.chat.thread.ThreadType
import app.chat.thread.openThreadCoroutine
import app.chat.thread.CreateThreadLambda
import events.MessageSentEvent
import app.chat.thread.RefreshEvent
import app.chat.thread.RetryEvent
import app.chat.thread.MessagesThreadSearchLambda
import app.chat.thread.observeSearchQuery
import app.chat.thread.sendMessageCoroutine
import app.chat.thread.threadLoadCoroutine2
import com.branelor.attachments.provider.domain.Attachment

class MessagesThreadViewModel(
    private val messagesThreadRepository: ChatRepository,
    internal val setChatTranslationUseCase: ParticipantLoader,
    internal val setTranslateBannerDismissedUseCase: ParticipantRemoteLoader,
    internal val classRepository: ClassesViewModel,
    private val attachmentsRepository: AttachmentRepository,
    private val mapper: MessageMapper2,
    internal val uiMapper: ChatMappers,
    private val dataMapper: ChatMapper,
    val flagManager: RoomsFeatureFlags,
    internal val dispatchersProvider: DispatchersProvider,
    private val findChatThreadUseCase: FindChatThreadUseCaseContract,
    private val showTranslateBannerUseCase: ChatLookup,
    private val sendMessageUseCase: ChatDependencies,
    private val createChatThreadUseCase: ChatThreadRepositoryHolder,
    private val resendMessageUseCase: MessageRepositoryHolder,
    val analytics: AnalyticsTracker,
    val attachmentsUIDataMapper: AttachmentUtils,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    override val getRoomsUser: ChatService,
    private val getChatThreadUseCase: ChatLookup
) : AbstractChatViewModel() {

    private val dispatchers = dispatchersProvider

    /** The chat repository, under the name the translation's coroutines read it by. */
    internal val chatRepository: ChatRepository get() = messagesThreadRepository

    /**
     * A limit of zero or below is read as no limit. For example, 0 becomes Int.MAX_VALUE, while
     * 500 stays 500.
     */
    private val maxMessageLength = MutableStateFlow(
        flagManager.maxParticipants.toInt().takeIf { it.isPositive() } ?: Int.MAX_VALUE
    )
    private val translateEnabledState = MutableStateFlow(false)
    private val loadState = MutableStateFlow(DataState(0, false))
    /**
     * Load state is converted to LiveData on Dispatchers.Default rather than the main thread.
     */
    val loadStateFlow = loadState.asLiveData(Dispatchers.Default)

    private val _selectedThreadFlow = MutableStateFlow<ThreadUI?>(null)

    /** The open thread, under the name the thread's coroutines read it by. */
    internal val selectedThreadState: MutableStateFlow<ThreadUI?> get() = _selectedThreadFlow

    private val _selectedThreadLiveData = MutableLiveData<ThreadUI?>()
    val selectedThreadLiveData: LiveData<ThreadUI?> = _selectedThreadLiveData

    /**
     * This emits null whenever no thread is selected.
     */
    val selectedThreadIdLiveData = selectedThreadLiveData.map { it?.id }

    private val _showLoadingLiveData = MutableLiveData<Boolean>()
    val showLoadingLiveData: LiveData<Boolean> = _showLoadingLiveData

    val showErrorLiveData = MutableLiveData<String>()

    val sendQueueLiveData = MutableLiveData<List<RecipientUI>>()

    val searchQueryLiveData = MutableLiveData<String>()

    private val _showTranslateBannerMediatorLiveData = MediatorLiveData<Any>()

    private val _showTranslateBannerLiveData = MutableLiveData(false)
    val showTranslateBannerLiveData: LiveData<Boolean> = _showTranslateBannerLiveData

    private val _scrollToPositionLiveData = MutableLiveData<Int>()
    val scrollToPositionLiveData: LiveData<Int> = _scrollToPositionLiveData

    val showPendingLiveData = MutableLiveData<Boolean>()

    private val _errorSnackbarLiveData = MutableLiveData<String>()
    val errorSnackbarLiveData: LiveData<String> = _errorSnackbarLiveData

    private val _threadsFlow = MutableSharedFlow<Any>()
    val messagesThreadFlow: SharedFlow<Any> = _threadsFlow.asSharedFlow()

    private val _typingLiveData = MutableLiveData<Boolean>()
    val typingLiveData: LiveData<Boolean> = _typingLiveData

    private val _sendRecordingLiveData = MutableLiveData<Boolean>()
    val sendRecordingLiveData: LiveData<Boolean> = _sendRecordingLiveData

    private val _visibilityTextLiveData = MutableLiveData<Boolean>(false)
    val visibilityTextLiveData: LiveData<Boolean> = _visibilityTextLiveData

    private val _recordingImageLiveData = MediatorLiveData<Boolean>()
    val recordingImageLiveData: LiveData<Boolean> = _recordingImageLiveData

    private val _requestNavigationLiveData = MutableLiveData<String>()
    val requestNavigationLiveData: LiveData<String> = _requestNavigationLiveData

    init {
        // Every search query is forwarded unchanged to the translate-banner mediator.
        _showTranslateBannerMediatorLiveData.addSource(searchQueryLiveData) { query ->
            _showTranslateBannerMediatorLiveData.value = query
        }

        viewModelScope.launch {
            threadLoadCoroutine2(this@MessagesThreadViewModel)
        }
    }

    val showTranslateBannerMediatorLiveData: LiveData<Any> =
        _showTranslateBannerMediatorLiveData

    private val _recipientsFlow = MutableStateFlow<List<Any>>(emptyList())
    val recipientsFlow: StateFlow<List<Any>> = _recipientsFlow

    private val _uiState = MutableLiveData<String>()
    val uiState = ThreadUiState { currentRoomsUser }

    /** The rows' name for [uiState]. */
    @JvmName("threadUiState")
    fun getUiState() = uiState

    private val _selectedAttachmentsLiveData = MutableLiveData<List<AttachmentUI>>()
    val selectedAttachmentsLiveData: LiveData<List<AttachmentUI>> =
        _selectedAttachmentsLiveData


    /** The files of the next message, as the screen's remove toggle writes them. */
    val attachmentsLiveData: MutableLiveData<List<AttachmentUI>> get() = _selectedAttachmentsLiveData

    /** Takes the file [id] out of the next message. */
    fun removeAttachment(id: String) {
        _selectedAttachmentsLiveData.value = _selectedAttachmentsLiveData.value.orEmpty().filterNot { it.id == id }
    }

    fun addAttachment(attachment: AttachmentUI) {
        // A new list is built so that LiveData observers get a fresh instance. Mutating the
        // current value in place would give them an object equal to the one they already hold.
        val attachmentsList = ArrayList<AttachmentUI>()
        attachmentsList.addAll(_selectedAttachmentsLiveData.value ?: emptyList())

        // This caps the selection at 10 attachments. Re-adding an attachment that is already
        // selected leaves the list unchanged, since contains() relies on AttachmentUI equality.
        if (attachmentsList.size < 10) {
            if (!attachmentsList.contains(attachment)) {
                attachmentsList.add(attachment)
            }
        } else {
            viewModelScope.launch {

            }
        }

        // This value is posted even when nothing was added, so observers are notified on every
        // call.
        _selectedAttachmentsLiveData.value = attachmentsList
    }


    private fun getMimeType(path: String): String {
        val extension = path.substring(path.lastIndexOf('.') + 1)
        var type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // Fall back to the app's own extension table when Android does not know the extension
        if (type == null && FileType.values().any { it.hasExtension(extension) }) {
            // Android's lookup is tried with the extension as written, but this table is matched
            // in lower case, so "PDF" can miss the system table and still match here. The earlier
            // any() test guarantees that first() finds a file type.
            type = FileType.values().first { it.hasExtension(extension.lowercase()) }
                .supportedTypes.first { mime ->
                    mime.extension == extension.lowercase()
                }.mime
        }
        // This rewrites the one system type "audio/x-wav" to "audio/wav". Every other type passes
        // through unchanged.
        if (type == "audio/x-wav") type = "audio/wav"
        // This branch runs when neither table knows the extension. A path with no dot is treated
        // whole as the extension, because lastIndexOf returns -1 and the substring starts at 0.
        return type ?: FileType.UNDEFINED.supportedTypes.first().mime
    }

    fun onAction(action: ThreadAction) {
        // Actions without a branch here fall through to the empty else, so they are ignored
        // silently.
        when (action) {
            is SendMessage -> sendMessage(action.message)
            is TranslateMessage -> {
                viewModelScope.launch(dispatchersProvider.default) {
                    // The device's language; the translation shows in the message's row.
                    fetchLocalizedThread(action)
                }
            }

            is FlagMessage -> {
                viewModelScope.launch {
                    eventFlow.emit(MessageFlaggedAction(action.message))
                }
            }

            is RemoveMessageFlag -> {
                viewModelScope.launch {
                    eventFlow.emit(HideDialogEvent(action.message))
                }
            }

            RefreshThreadAction -> {
                viewModelScope.launch {
                    messagesThreadRefreshCoroutine()
                }
            }

            is RetryEvent, is RefreshEvent -> viewModelScope.launch { messagesThreadRefreshCoroutine() }

            is ShowOriginalText -> {
                viewModelScope.launch {
                    eventFlow.emit(AppLocaleEvent(action.message.id))
                }
            }

            is MessageDetails -> {
                viewModelScope.launch {
                    markMessageReadCoroutine(action)
                }
            }

            is OpenFailedMessageOptions -> {
                viewModelScope.launch {
                    submitThreadAttachmentCoroutine(action)
                }
            }

            is LimitReachedEvent -> {
                viewModelScope.launch {

                }
            }

            is ThreadMembersFetchCoroutineMarker -> {
                viewModelScope.launch {
                    threadMembersFetchCoroutine()

                }
            }

            is ThreadStatusCoroutineMarker -> {
                viewModelScope.launch {
                    loadThreadStatus()

                }
            }


            else -> {}
        }
    }

    fun sendMessage(message: String) {
        // Which launch runs depends on the translation flag as it stands at send time.
        if (translateEnabledState.value) {
            viewModelScope.launch {
                // A new chat's thread is made with its first message.
                CreateThreadLambda(this@MessagesThreadViewModel, message).invokeSuspend()
            }
        } else {
            viewModelScope.launch {
                sendMessageCoroutine(this@MessagesThreadViewModel, newMessage(message))
            }
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    suspend fun loadMessagesPage() = Pager(
        config = PagingConfig(pageSize = 20),
        remoteMediator = ChatThreadRemoteMediator(
            messagesThreadRepository,
            _selectedThreadFlow.value?.id ?: "",
            _selectedThreadFlow.value?.lastMessageReadAt.orZero(),
            getCurrentLocale.invoke().code
                .takeIf { _selectedThreadFlow.value?.translateMessages.isTrue() }
        ),
        pagingSourceFactory = {
            messagesThreadRepository.messagesPagingSource(_selectedThreadFlow.value?.id ?: "")
        }
    ).flow.map { pagingData ->
        pagingData.map { message -> MessageMapper(message, this).map() }
    }

    fun refreshThread() {
        viewModelScope.launch {
            // The open thread is synced in the background by the app's worker (ThreadCallback 1).
            errorLiveData.value = _selectedThreadFlow.value?.id
        }
    }


    override fun onCleared() {
        // The thread is left when the ViewModel is cleared. If no thread was selected, the empty
        // id "" is passed.
        messagesThreadRepository.leaveThread(_selectedThreadFlow.value?.id ?: "")
    }

    /**
     * Each call creates a new StateFlow that is shared eagerly in viewModelScope. Until the first
     * emission arrives, value holds the blank placeholder user with an empty userId.
     */
    fun currentUser(): StateFlow<RoomsUser> =
        getRoomsUser().asRoomsUserFlow().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RoomsUser("", "", "", "", "", "", "", "", "", "", "", "", "", emptyList<Any>())
        )

    private fun openThread(ui: ThreadUI) {
        viewModelScope.launch {
            openThreadCoroutine(this@MessagesThreadViewModel, ui)
        }
    }

    /**
     * Selects [ui] as the open thread (the screen's and OpenThreadCoroutine's openThread): the
     * message pages follow it, and its live updates (new messages, read marks, flags) come over
     * the chat socket until the screen leaves it. The screen selects the same thread again on every
     * resume, which keeps the pages already loaded; another thread is looked up afresh, with its
     * translation setting and the view logged (OpenThreadCoroutine, [openThread]).
     */
    internal fun selectThread(ui: ThreadUI?) {
        val thread = ui ?: return
        val other = _selectedThreadFlow.value?.id != thread.id
        _selectedThreadFlow.value = thread
        _selectedThreadLiveData.value = thread
        threadMutableLiveData.value = ThreadState.ExistingThread
        viewModelScope.launch {
            val userId = getRoomsUser.getCurrentUser().dataOrNull()?.userId ?: return@launch
            if (thread.id.isNotEmpty()) messagesThreadRepository.subscribeToThread(
                thread.id, classRepository.selectedClass.value.data.id, userId, thread.translateMessages
            )
        }
        if (other && thread.id.isNotEmpty()) openThread(thread)
    }

    internal fun setChatTranslation(chatThreadId: String, translate: Boolean) {
        // This expects the selected class's data to be present. The chain has no null handling
        // here.
        val classId = classRepository.selectedClass.value.data.id
        // The user as loaded with the view model: a new currentUser() flow holds the placeholder's
        // empty id at first, and the server would keep the setting for nobody.
        val userId = currentRoomsUser.value.userId

        messagesThreadRepository.setChatTranslation(classId, chatThreadId, userId, translate)
    }

    /** The signed-in user; the thread's rows tell their own messages from the others' by it. */
    val currentRoomsUser: StateFlow<RoomsUser> = currentUser()

    /**
     * The open thread's messages, page by page (stored ones first, the server's as they come): a
     * new pager each time another thread is opened.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val messagesPages: Flow<PagingData<MessageUI>> = _selectedThreadFlow.filterNotNull()
        .distinctUntilChanged { old, new -> old.id == new.id }
        .flatMapLatest { if (it.id.isEmpty()) flowOf(PagingData.empty()) else loadMessagesPage() }
        .cachedIn(viewModelScope)

    /**
     * The id of the thread to sync after a failed send ([refreshThread]; ThreadCallback 1 schedules
     * the sync); the errors it takes (showErrorCoroutine) show in a snackbar.
     */
    val errorLiveData = app.chat.thread.ThreadErrorLiveData { errorEvents.emit(MessageSentEvent(it.id)) }

    /** Whether the thread is loading; the toolbar opens no thread info meanwhile. */
    val isLoading: LiveData<Boolean> get() = showLoadingLiveData

    /** The open thread (none in a new chat until its first message creates it). */
    val thread: StateFlow<ThreadUI?> get() = _selectedThreadFlow

    /** A screen event: [chat.OpenThreadDetails] opens the thread's info. */
    fun sendEvent(event: Any) {
        if (event is chat.OpenThreadDetails) navigate(app.chat.thread.ThreadInfoDirections(event.threadId))
    }

    /** Leaves the open thread's live updates while the screen is in the background. */
    fun unsubscribeFromThread() {
        _selectedThreadFlow.value?.let { messagesThreadRepository.unsubscribeFromThread(it.id) }
    }

    /** The UI form of a message's author and attachments, for [MessageMapper]. */
    internal val chatMapper get() = mapper

    /**
     * The user's new message [text] to the open thread, with the files attached to it ([attachments],
     * else the ones chosen for the next message, which then starts without): a new delivery id,
     * which the server's copy keeps, so that copy replaces this one instead of adding a second row.
     */
    private suspend fun newMessage(text: String, attachments: List<AttachmentUI>? = null): MessageUI {
        val user = getRoomsUser.getCurrentUser().dataOrNull()
        val deliveryId = UUID.randomUUID().toString()
        val createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date())
        val files = attachments ?: _selectedAttachmentsLiveData.value.orEmpty()
        if (attachments == null) _selectedAttachmentsLiveData.value = emptyList()
        return MessageUI(
            id = deliveryId,
            deliveryId = deliveryId,
            chatThreadId = _selectedThreadFlow.value?.id.orEmpty(),
            createdAt = createdAt,
            createdBy = RecipientUI(user?.userId.orEmpty(), user?.firstName.orEmpty(), user?.lastName.orEmpty(), user?.avatarUrl.orEmpty(), user?.email.orEmpty()),
            content = text,
            messageAttachments = files
        )
    }

    /** The parts that the thread's coroutines read under other names (ThreadViewModelNames). */
    internal val threadCreator: ChatThreadRepositoryHolder get() = createChatThreadUseCase
    internal val threadFinder: FindChatThreadUseCaseContract get() = findChatThreadUseCase
    internal val translateState: MutableStateFlow<Boolean> get() = translateEnabledState

    /** True once a new chat's thread is created (CreateThreadLambda): the messages list is told (ThreadCallback 7). */
    internal val typingMutableLiveData = MutableLiveData<Boolean>()
    internal fun sendText(text: String) = sendMessage(text)

    /** The thread's errors, each a string's id, shown by the screen in a snackbar. */
    internal val errorEvents = MutableSharedFlow<MessageSentEvent<Int>>()

    internal val translateBannerLookup: ChatLookup get() = showTranslateBannerUseCase

    /** Posted by messageTranslator when the thread's translate banner should show. */
    internal val _navigationMutableLiveData = MutableLiveData<MessageSentEvent<Any>>()

    /** The thread's translate banner, as the screen observes it ([_navigationMutableLiveData]). */
    val translateBannerLiveData: LiveData<MessageSentEvent<Any>> get() = _navigationMutableLiveData

    /**
     * Looks the thread up for its translate banner (messageTranslator): the server's flag is
     * stored with the thread, and the banner asked for when it is set.
     */
    fun translate(threadId: String?) {
        viewModelScope.launch(Dispatchers.IO) { messageTranslator(this@MessagesThreadViewModel, threadId) }
    }

    /** The thread's send (SendMessageCoroutine's sendMessageUseCase). */
    internal val messageSender get() = sendMessageUseCase

    /**
     * The user's own message as the server sent it back over the chat socket (threadLoadCoroutine2,
     * the repository's messagesFlow): the stored row, keyed by its delivery id, takes the server's copy.
     */
    internal suspend fun onMessagesUpdated(messages: Any?) {
        if (messages is Message) messagesThreadRepository.insertMessage(messages)
    }

    /** Looks the open thread up on the server (OpenThreadCoroutine's chatLookup). */
    internal val chatDetailsLookup: ChatLookup get() = getChatThreadUseCase

    /**
     * Attaches a file from the device to the next message: the server makes its record
     * (POST v1/chat_threads/attachments) and takes its bytes at the address it gives back; the file
     * then waits among the selected attachments until the message is sent. A failure is shown.
     */
    fun attachFile(file: File, fileName: String) {
        viewModelScope.launch {
            upload(file, fileName)?.let(::addAttachment)
        }
    }

    /** Uploads [file] as an attachment of the chat threads; null (and the name shown) when it fails. */
    private suspend fun upload(file: File, fileName: String): AttachmentUI? {
        val mimeType = getMimeType(fileName)
        val created = attachmentsRepository.createAttachment("chat_threads", CreateAttachmentRequestDTO(fileName, mimeType))
            .first { it !is ApiResultLoading<*> }.data
        return uploadCreated(file, fileName, created)
    }

    /**
     * Sends [file]'s bytes to the address of the attachment record [created] that the server made
     * for it; null (and the name shown) when there is none or the upload fails.
     */
    internal suspend fun uploadCreated(file: File, fileName: String, created: com.branelor.attachments.provider.repository.models.CreateAttachmentResponse?): AttachmentUI? {
        val mimeType = getMimeType(fileName)
        val uploaded = created?.presigned_url?.let { url ->
            attachmentsRepository.uploadAttachment(file, url, mimeType).first { it !is ApiResultLoading<*> }
        }
        val id = created?.id
        if (id == null || uploaded !is ApiResultSuccess<*>) {
            _errorSnackbarLiveData.value = fileName
            return null
        }
        return AttachmentUI(id, fileName, created.public_url.orEmpty(), mimeType)
    }

    internal val attachmentRepository: AttachmentRepository get() = attachmentsRepository

    companion object {
        /** The MIME type of the file [path] names (AttachmentUploadCoroutine's request). */
        internal fun getMimeType(viewModel: MessagesThreadViewModel, path: String) = viewModel.getMimeType(path)
    }

    /** The voice memo the sheet just recorded (ThreadCallback 15); the screen sends it. */
    val recordingMutableLiveData = MutableLiveData<File?>()

    /** Whether a finger drags a message's audio seek bar (the player's progress then waits). */
    @JvmField
    val isSeeking = MutableLiveData(false)

    /** The audio rows' name for [isSeeking], which their seek bar controller reads. */
    val audioProgress: LiveData<Boolean> get() = isSeeking

    /** The thread's settings as the screen's callbacks read them (flagging). */
    val settings: MessagesThreadViewModel get() = this

    /** The signed-in user, as the screen's callbacks read it. */
    val session: ThreadUiState get() = uiState

    /** The rows' name for [onAction]. */
    fun onEvent(action: ThreadAction) = onAction(action)

    /** The dispatchers the voice memo recorder writes on. */
    val dispatcher: DispatchersProvider get() = dispatchersProvider

    /**
     * Sends a recorded voice memo: uploaded like any file, then posted to the open thread as a
     * message of its own, whatever else waits to be sent with the next text.
     */
    fun sendVoiceMemo(file: File) {
        viewModelScope.launch {
            val memo = upload(file, file.name) ?: return@launch
            sendMessageCoroutine(this@MessagesThreadViewModel, newMessage("", listOf(memo)))
        }
    }

    /** The recipients chosen so far in a new chat (ThreadCallback 2 shows them as chips). */
    val mutableRecipients = MutableStateFlow<List<RecipientUI>>(emptyList())
    val uiStateFlow: StateFlow<List<RecipientUI>> get() = mutableRecipients

    /**
     * The recipients offered (ThreadCallback 12 keeps those the user's role may write to): the
     * class's members ([sendQueueLiveData]) whose name holds the search query, once it has three
     * characters or more ([MessagesThreadSearchLambda]).
     */
    internal val mergedLiveData = MediatorLiveData<List<RecipientUI>>()
    val scrollLiveData: LiveData<List<RecipientUI>> get() = mergedLiveData

    /** What the screen shows: a thread's messages, or a new chat's recipients (ThreadCallback 8). */
    val threadMutableLiveData = MutableLiveData<ThreadType>()
    val loadingLiveData: LiveData<ThreadType> = threadMutableLiveData.distinctUntilChanged()

    /** A string to show after a send (ThreadCallback 3); "message sent" also leaves the screen. */
    val dialogLiveData = MutableLiveData<Int>()
    val dialogMutableLiveData = MutableLiveData<DialogState>()

    /** The files but pictures attached to the next message (ThreadCallback 5, the sender box's file strip). */
    val editLiveData: LiveData<List<AttachmentUI>> = _selectedAttachmentsLiveData.map { files ->
        files.filter { it.category != AttachmentType.IMAGE }
    }

    /** The next message's files, as the screen's selection toggle writes them. */
    val selectedAttachmentsMutableLiveData: MutableLiveData<List<AttachmentUI>> get() = _selectedAttachmentsLiveData

    fun removeSelectedAttachment(id: String) = removeAttachment(id)

    /** The outcome of removing the user's flag from a message (ThreadCallback 6). */
    val messageAttachmentsLiveData = MutableLiveData<MessageAction>()

    /**
     * Files sent on with the next message besides the chosen ones (SendMessageCoroutine counts
     * them); ThreadCallback 7 would tell the messages list of a created chat by it, but nothing
     * fills it.
     */
    val readLiveData = MutableLiveData<List<AttachmentUI>>()

    /** A draft of the next message; createThreadCoroutine empties it once it has sent. */
    val draftMessageLiveData = MutableLiveData<String?>()

    /** A file of the device to attach to the next message (ThreadCallback 11 checks it first). */
    val messagesLiveData = MutableLiveData<File?>()

    /** Asks the screen to scroll to the newest message (after a report). */
    val scrollMutableLiveData = MutableLiveData<Any>()

    /**
     * A back press on the thread past its title field (ScreenBackPressedCallback kind 6): the
     * screen leaves the thread.
     */
    val refreshEvent = MutableLiveData<Any>()

    /** The screen's requests to open something that needs a permission (ThreadCallback 13, the camera). */
    val navigationLiveData: LiveData<String> get() = requestNavigationLiveData

    /** The files the attachments sheet holds when it closes join the next message (ThreadCallback 14). */
    fun onAttachmentSelected(attachments: List<Attachment>) {
        attachments.forEach { addAttachment(AttachmentUI(it.id, it.fileName, it.public_url, it.mime_type)) }
    }

    /** The sender box's message, sent to the open thread. */
    fun sendMessage(text: String, isTranslatable: Boolean, messageId: String?) = sendMessage(text)

    /** Marks the open thread read (the overflow menu's "Mark all as read"). */
    fun markThreadRead() {
        val threadId = _selectedThreadFlow.value?.id?.takeIf { it.isNotEmpty() } ?: return
        viewModelScope.launch {
            try {
                MarkThreadReadJob(messagesThreadRepository, threadId)()
            } catch (e: Exception) {
                messagesThreadRepository.logError(e)
            }
        }
    }

    /** Downloads the file at [url] to the device's Downloads (the thread screen asked first). */
    fun prepareForDownload(url: String) {
        if (url.isEmpty()) return
        viewModelScope.launch { eventFlow.emit(DownloadAttachment(url)) }
    }

    /** True on the new-chat screen, whose thread is found or created from the chosen recipients. */
    var isNewChat = false
        private set

    /**
     * Opens the new-chat form: the class's members (GET v1/classes/[class_id]/attendees) as
     * recipients. Guardians and students may write to staff only; staff come first, then by name.
     */
    fun startNewChat() {
        if (isNewChat) return
        isNewChat = true
        observeSearchQuery(null)
        threadMutableLiveData.value = ThreadType.NewThread
        viewModelScope.launch {
            val user = getRoomsUser.getCurrentUser().dataOrNull()
            val result = TokenRefreshContinuation(1, messagesThreadRepository).flow.first()
            val participants = (result.data as MessagesResponse?)?.participants.orEmpty()
            sendQueueLiveData.value = participants
                .filter { it.userId.isNotEmpty() && it.userId != user?.userId }
                .distinctBy { it.userId }
                .map { MessageMapper2.toRecipientUI(it) }
                .sortedWith(compareBy(RecipientSortSelector.ROLE_ORDER, RecipientSortSelector.FULL_NAME))
            MessagesThreadSearchLambda(searchQueryLiveData.value.orEmpty())
        }
    }

    /**
     * A tapped recipient is chosen, or given up when already chosen; the chat is then the thread of
     * exactly these people (POST v1/chat_threads/find), or a new one while there is none.
     */
    fun onRecipientClicked(recipient: RecipientUI) {
        val chosen = mutableRecipients.value
            .let { list -> if (list.any { it.userId == recipient.userId }) list.filter { it.userId != recipient.userId } else list + recipient }
        mutableRecipients.value = chosen
        if (chosen.isEmpty()) threadMutableLiveData.value = ThreadType.NewThread
        viewModelScope.launch(block = ThreadLoadCoroutine(this, chosen.map { it.userId }, null))
    }

    /**
     * The thread of exactly these people (POST v1/chat_threads/find) opens, or a new one while
     * there is none ([ThreadLoadCoroutine]); a choice changed meanwhile wins.
     */
    internal suspend fun loadThreadOf(userIds: List<String>) {
        val user = getRoomsUser.getCurrentUser().dataOrNull() ?: return
        val found = if (userIds.isEmpty()) null else FindChatThreadCoroutine(
            findChatThreadUseCase as FindChatThreadUseCase, user.userId, "", userIds
        )()
        if (mutableRecipients.value.map { it.userId } != userIds) return
        when (found) {
            is ThreadResult -> found.data?.let {
                translateEnabledState.value = false
                selectThread(mapper.toThreadUI(it))
            }
            is ThreadLookupError -> showErrorLiveData.value = found.errorCode.toString()
            // No thread with these people yet: an empty one, created with the first message.
            else -> {
                translateEnabledState.value = true
                selectThread(ThreadUI("", emptyList()))
            }
        }
    }

    /** What the thread screen must show or open for a message ([app.chat.thread.ThreadEventHandler]). */
    val eventFlow = MutableSharedFlow<MessageSelection>()

    /** Whether the user's role may flag messages (the client's mobile settings). */
    val isFlaggingEnabled: Boolean get() = flagManager.flaggedMessages

    /** Sends a failed message again, as it was: same delivery id, text and attachments. */
    fun resendMessage(message: MessageUI) {
        viewModelScope.launch { sendMessageCoroutine(this@MessagesThreadViewModel, message) }
    }

    /** Gives up a failed message: it leaves the thread (it never reached the server). */
    fun deleteMessage(message: MessageUI) {
        viewModelScope.launch { messagesThreadRepository.deleteMessage(message.id) }
    }

    /** Removes the flag that the user put on [message]; a failure is shown. */
    fun removeMessageFlag(message: MessageUI) {
        viewModelScope.launch {
            messageAttachmentsLiveData.value =
                if (messagesThreadRepository.removeMessageFlag(message.flagDetails.messageFlagId)) MessageIdAction(message.id) else MessageAction.Failed
        }
    }

    /** The report being written on the report screen ([ReportMessageFragment]). */
    var reportState = ReportState()
        private set

    /** Report can be sent once a reason is chosen. */
    val canReportLiveData = MutableLiveData(false)

    /** How the report ended. */
    val reportResultLiveData = MutableLiveData<ReportMessageState>()

    /** Starts a report of the message [messageId]. */
    fun startReport(messageId: String) {
        if (reportState.id != messageId) reportState = ReportState(messageId)
        canReportLiveData.value = reportState.reasonType != null
    }

    fun onReportReasonSelected(type: ReportReasonType) {
        reportState = reportState.copy(reasonType = type)
        canReportLiveData.value = true
    }

    /**
     * Flags the message [messageId] (POST v1/messages/{id}/flag) with the reason and the words
     * given; sent once at a time.
     */
    fun flagMessage(messageId: String, text: String, reasonType: ReportReasonType?) {
        reasonType ?: return
        canReportLiveData.value = false
        viewModelScope.launch {
            val reason = listOf(reasonType.name, text.trim()).filter { it.isNotEmpty() }.joinToString(": ")
            val flagged = messagesThreadRepository.flagMessage(messageId, reason)
            reportResultLiveData.value = if (flagged) ReportMessageSuccess else ReportMessageError
            canReportLiveData.value = !flagged
        }
    }
}
