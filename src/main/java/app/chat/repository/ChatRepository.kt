package app.chat.repository

import app.result.Success
import app.result.Failure
import app.chat.api.ChatMessageApi
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.branelor.chat.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import app.chat.dao.ChatDao
import app.chat.dao.ChatDaoSet
import app.chat.dao.MessagesPagingSource
import dao.MessagesListDao
import app.ui2.DispatchersProvider
import app.lists.ParticipantChatThreadCrossRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber
import app.chat.mapper.ChatMapper
import app.chat.model.ChatParticipantData
import app.chat.model.ChatThread
import app.chat.model.MessagesPage
import app.chat.model.ThreadInfo
import app.chat.api.createChatThreadCoroutine
import app.chat.api.fetchMessagesCoroutine
import app.chat.api.findChatThreadCoroutine
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO
import com.branelor.chat.provider.repository.remote.models.FlagMessageApiDTO
import app.state.ErrorResult
import app.state.ExceptionResult
import app.state.ApiResponseSuccess
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.result.Result
import app.socket.CreateSocketCommandSender
import app.socket.SocketFactory
import app.chat.model.ChatEntity
import app.chat.model.RemoteKeys
import app.lists.MessageWithReceipts
import app.tasks.ChatService
import app.chat.thread.MessageMapper2
import request.ParticipantFilter
import com.branelor.chat.ui.models.RecipientUI
import util.getOrNull
import util.safeCall
import util.safeCallResult
import java.util.UUID

/**
 * Repository for managing chat operations, including WebSocket communication,
 * thread management, and local database caching.
 *
 * @property api Retrofit interface for chat-related network requests.
 * @property mapper Mapper to convert between data transfer objects (DTOs) and domain models.
 * @property messagesThreadDao DAO for accessing chat threads, messages, and participants in local database.
 * @property messagesListDao DAO for accessing full chat messages list and related data.
 * @property remoteKeysDao DAO for storing remote keys for pagination.
 * @property webSocketFactory factory for creating websocket .
 * @property dispatchersProvider Provides coroutine dispatchers.
 * @property getRoomsUser Service to fetch current logged-in user information.
 */
class ChatRepository(
    @JvmField val api: ChatMessageApi,
    @JvmField val mapper: ChatMapper,
    internal val messagesThreadDao: ChatDao,
    private val messagesListDao: MessagesListDao,
    private val remoteKeysDao: ChatDaoSet,
    internal val webSocketFactory: SocketFactory,
    private val dispatchersProvider: DispatchersProvider,
    private val getRoomsUser: ChatService
) {
    /**
     * SupervisorJob keeps one failed background save from cancelling the other children of this
     * scope.
     */
    internal val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val webSocketSessions = HashMap<String, CreateSocketCommandSender?>()
    private val mutableReadState = MutableStateFlow<Any?>(null)
    val readState = mutableReadState
    private val mutableThreadState = MutableStateFlow<ThreadInfo?>(null)
    /**
     * clientId is created once per repository instance. It identifies this connection in
     * disconnect commands, so every thread unsubscribed here sends the same id.
     */
    internal val clientId = UUID.randomUUID()
    internal val gson = Gson()
    private val mutableReadCounter = MutableStateFlow(0)
    val readCounter = mutableReadCounter
    private var readSequence: Int = 0

    /**
     * Update isFlagged state for a message in the db
     *
     * @param message message to update.
     */
    internal suspend fun updateMessageFlag(message: Message) {
        // Messages with a null or empty id are skipped, so no row update is attempted for them.
        message.id?.takeIf { it.isNotEmpty() }?.let { messageId ->
            val isFlagged = message.isFlagged == true
            messagesThreadDao.updateMessageFlag(isFlagged, messageId)
        }
    }

    /**
     * Handles an incoming WebSocket message indicating a user's last read time.
     *
     * Converts the message to a [LastMessageReadAtDTO], saves it in the background
     * and bumps the read counter.
     *
     * @param string raw JSON string from the WebSocket.
     */

    internal fun handleLastReadEvent(string: String) {
        val body = gson.fromJson(string, BodyDTO::class.java)
        // The payload is parsed a second time as its own JSON document. The non-null assertion
        // throws if Gson returns null, for example for an empty or JSON-null payload.
        val dto = gson.fromJson(body.payload, LastMessageReadAtDTO::class.java)!!
        scope.launch { messagesThreadDao.saveLastReadAt(dto) }
        // readSequence only increases, so every read event gives a new counter value. Without
        // that, StateFlow would drop equal consecutive values and collectors would miss repeated
        // events. The save above is launched without waiting, so the counter can change before the
        // row is written.
        mutableReadCounter.value = ++readSequence

    }

    /**
     * Logs an error message to the application's default logger.
     *
     * @param e optional [Throwable] containing details of the error that occurred
     */
    internal fun logError(e: Throwable?) {
        Timber.d("Error occurred : " + e?.message)
    }

    /**
     * Inserts thread participants into the local database.
     *
     * Converts each [ChatParticipantData] to a participant entity using [ChatMapper.buildThreadParticipant],
     * then performs a bulk insert into the database via [messagesThreadDao].
     *
     * @param participants list of [ChatParticipantData] representing participants in the chat thread.
     */
    internal suspend fun insertThreads(participants: List<ChatParticipantData>) {
        val entities =
            participants.map { participant ->
                ChatMapper.buildThreadParticipant("", participant, participants)
            }

        messagesThreadDao.insertThreadParticipants(entities)
    }

    /**
     * Creates a chat thread on the backend.
     *
     * Performs a network request to create a chat thread with the specified [name] and [participants].
     * On success, the thread is converted to a domain model, saved locally, and its key info is updated.
     * Saving the thread also stores its participants in the local database.
     *
     * @param name name of the chat thread.
     * @param participants list of participants in the thread.
     * @return a [Resource] wrapping the [ChatThread] on success, or error/failure on unexpected responses.
     */
    suspend fun fetchThread(name: String, participants: List<ChatParticipantData>) =
        when (
            val response =
                safeCall { api.createChatThreadCoroutine(name, participants) }
        ) {
            is ApiResponseSuccess -> {
                val thread = response.data as ChatThreadDTO?
                val user = getRoomsUser.getCurrentUser().getOrNull()
                // When no current user is available, an empty string is passed as the user id.
                val chatThread = mapper.toChatThread(thread, user?.userId ?: "")
                // Sets thread info data class with screen properties
                setThreadInfo(chatThread.id, chatThread.title)
                // Saves thread in local storage
                saveChatThread(chatThread)
                ApiResultSuccess(chatThread)
            }

            is ErrorResult -> ApiResultError(null, errorCode = response.errorCode)
            is ExceptionResult -> ApiResultError(null, errorCode = 99999)
        }

    /** The stored messages of a thread, page by page, kept current as new ones are stored. */
    fun messagesPagingSource(threadId: String) = MessagesPagingSource(messagesThreadDao, threadId)

    /** True while a thread is open, whose stored messages can then be brought up to date. */
    val isSyncRequired: Boolean
        get() = mutableThreadState.value != null

    /** Fetches the open thread's newest messages and stores them with their members. */
    suspend fun syncMessages() {
        val thread = mutableThreadState.value ?: return
        fetchAndStoreMessages(thread.id, null, 0L, null)
    }

    /**
     * Deletes all remote pagination keys associated with the specified thread.
     *
     * @param threadId The ID of the thread whose remote keys should be deleted.
     */
    suspend fun deleteRemoteKeys(threadId: String) =
        remoteKeysDao.deleteByThreadId(threadId)

    /**
     * Finds and retrieves information about a chat thread based on the provided identifiers.
     *
     * @param userId The ID of the user associated with the thread.
     * @param termId The identifier of the term related to the thread.
     * @param participants A list of [ChatParticipantData] representing the participants in the thread.
     * @return A [Resource] wrapping the [ChatThread] or an error code if the thread info could not be retrieved.
     */
    suspend fun fetchThreadInfo(
        userId: String,
        termId: String,
        participants: List<ChatParticipantData>,
    ) = when (
        val response =
            safeCall { api.findChatThreadCoroutine(userId, termId, participants) }
    ) {
        is ApiResponseSuccess -> {
            val thread = response.data as ChatThreadDTO?
            val user = getRoomsUser.getCurrentUser().getOrNull()
            val chatThread =
                mapper.toChatThread(thread, user?.userId ?: "")
            ApiResultSuccess(chatThread)
        }

        is ErrorResult -> ApiResultError(null, errorCode = response.errorCode)
        is ExceptionResult -> ApiResultError(null, errorCode = 99999)
    }

    /**
     * Fetches one page of a chat thread's messages that carry attachments.
     *
     * Executes a network request and maps the response into a [MessagesPage].
     *
     * @param chatThreadId The unique identifier of the chat thread to fetch messages from.
     * @param pageToken    The page to fetch (the server's page token); null for the first page.
     * @return A [Result] containing the [MessagesPage] on success, or an error on failure.
     */
    suspend fun fetchChatThreadMessages(
        chatThreadId: String,
        pageToken: String?,
    ): Result<MessagesPage> {
        val response = try {
            api.getChatMessages(
                chatThreadId,
                pageToken,
                "MESSAGES_FILTER_ATTACHMENTS",
                "IGNORE_LAST_MESSAGE_READ_AT",
            )
        } catch (e: Exception) {
            return Failure()
        }

        // raw() is the underlying HTTP response. A non-2xx status fails here even if a body could
        // be parsed, and a 2xx response with a null body fails below.
        if (!response.raw().isSuccessful) {
            return Failure()
        }
        return response.body()?.let { dto ->
            Success(mapper.toMessagesPage(dto))
        } ?: Failure()
    }

    /**
     * Fetches messages from a chat thread, saves them and their participants to the database,
     * and updates the participants' read times.
     *
     * Executes a network request with safe-call utilities and, on success, processes the messages.
     * The thread info is updated, messages and participants are saved locally and the
     * participants' last read times are stored.
     *
     * @param chatThreadId The unique, immutable identifier of the chat thread.
     * @param pageToken    The page to fetch (the server's page token); null for the newest page.
     * @param createdAtTime The moment (epoch milliseconds) the page is centred on when translating.
     * @param languageToTranslate The language to translate the messages into, or null.
     * @return A [Resource] containing the mapped [MessagesPage] on success, or an error on failure.
     */
    suspend fun fetchAndStoreMessages(
        chatThreadId: String,
        pageToken: String?,
        createdAtTime: Long,
        languageToTranslate: String?,
    ) = when (
        val response = safeCallResult {
            api.fetchMessagesCoroutine(
                chatThreadId,
                pageToken,
                createdAtTime,
                languageToTranslate,
            )
        }
    ) {
        is ApiResultSuccess<*> -> {
            val dto = response.data
            // The page is mapped from response.data before the null-safe access on the next line,
            // so whether a null body reaches the mapper depends on toMessagesPage.
            val messagesPage = mapper.toMessagesPage(response.data)
            val participants = dto?.participants.orEmpty()

            // Map participants for the local database
            val participantsList = mutableListOf<ChatParticipantData>()
            participantsList.addAll(participants.map { mapper.participantFromDto(it, emptyList()) })
            val name =
                if (participants.size == 1) {
                    participants.firstOrNull()?.let { participant ->
                        "${participant.firstName} ${participant.lastName}"
                    }
                        ?: ""
                } else {
                    participants.sortedWith(compareBy { it.firstName })
                        .joinToString { "${it.firstName} ${it.lastName}" }
                }

            setThreadInfo(chatThreadId, name)
            // Messages and their authors are written first. The full participant list is inserted
            // afterwards, so any author rows written with a thread id are then followed by the
            // bulk rows, which insertThreads builds with an empty thread id.
            insertMessages(messagesPage.items)
            insertThreads(participantsList)
            // Each participant's last-read time is saved in its own fire-and-forget coroutine. The
            // function returns success before these writes complete, and one failure does not
            // cancel the others.
            participantsList.forEach { participant ->
                scope.launch {
                    messagesThreadDao.saveLastReadAt(LastMessageReadAtDTO(chatThreadId, participant.userId, participant.lasMessageTimestampISO.toString()))
                }
            }

            ApiResultSuccess(messagesPage)
        }

        else -> {
            // Every non-success result collapses into an error with no code.
            ApiResultError(null)
        }
    }


    /**
     * Retrieves detailed information about a specific chat thread by its ID.
     *
     * Queries the local database for the chat message corresponding to the given thread ID
     * and maps it to a domain object.
     *
     * @param threadId The ID used to look up the message.
     */
    suspend fun getThreadDetails(threadId: String) =
        ChatMapper.toDomainMessage(messagesThreadDao.getMessageById(threadId) as MessageWithReceipts?)

    /**
     * Inserts a single chat message into the local database and stores its associated thread participant.
     *
     * This function performs two database operations:
     * 1. Inserts or replaces the participant who sent the message.
     * 2. Inserts the message itself, converting it from the domain model to the local entity.
     *
     * @param message The [Message] object to be stored in the database.
     */
    suspend fun insertMessage(message: Message) {
        // The author row is written before the message so the participant exists when the message
        // is stored.
        val author =
            ChatMapper.buildThreadParticipant(
                threadId = message.chatThreadId,
                participant = message.createdBy,
                participants = emptyList(),
            )
        messagesThreadDao.insertThreadParticipant(author)

        val messageEntity = ChatMapper.toMessageEntity(message)
        messagesThreadDao.insertMessage(messageEntity)
    }

    /**
     * Inserts a list of messages into the local database and ensures their associated participants
     * are also stored.
     *
     * This function first converts the list of messages to their database entity representation
     * and inserts them into the `messages` table. It then iterates through the original messages
     * to insert each message's creator as a participant in the chat thread.
     *
     * @param messages A list of [Message] objects to be stored.
     */
    private suspend fun insertMessages(messages: List<Message>) {
        val messageEntities = messages.map { ChatMapper.toMessageEntity(it) }
        // All messages go in as one batch. Authors are then inserted one at a time, so an author
        // who wrote several messages is written once per message.
        messagesThreadDao.insertMessages(messageEntities)

        messages.forEach { message ->
            val author =
                ChatMapper.buildThreadParticipant(
                    threadId = message.chatThreadId,
                    participant = message.createdBy,
                    participants = emptyList(),
                )
            messagesThreadDao.insertThreadParticipant(author)
        }
    }

    /**
     * Inserts or updates remote pagination keys for a specific thread into the database.
     * This allows for fetching subsequent pages of data from the remote source.
     *
     * @param threadId The unique identifier of the chat thread.
     * @param nextKey The token or cursor for fetching the next page of results.
     * @param previousKey The token or cursor for fetching the previous page of results.
     */
    suspend fun insertRemoteKey(
        threadId: String,
        nextKey: String?,
        previousKey: String?,
    ) = remoteKeysDao.insertOrUpdateKey(RemoteKeys(threadId, nextKey, previousKey))

    /**
     * Retrieves the remote pagination keys for a specific thread from the database.
     * These keys are used to determine which page of data to fetch next from the remote source.
     *
     * @param threadId The unique identifier of the chat thread.
     * @return The [RemoteKeys] object for the thread, or null if not found.
     */
    suspend fun getRemoteKeys(threadId: String?): RemoteKeys? = remoteKeysDao.getKeysByThreadId(threadId)

    /**
     * Salva o snapshot de uma conversa e suas relações.
     */
    private suspend fun saveChatThread(chatThread: ChatThread) {
        // 1. Mapeamento das Entidades (Pai e Filhos)
        val flag = chatThread.lastMessageSent.flagDetails

        val entity = ChatEntity(
            id = chatThread.id,
            termId = chatThread.termId,
            classId = chatThread.classId,
            channel = chatThread.channel,
            title = chatThread.title,
            attachmentCount = chatThread.attachmentCount.toIntOrNull() ?: 0,
            lastMessage = chatThread.lastMessageSent.content,
            sentAt = chatThread.lastMessageSent.createdAt,
            unreadMessages = chatThread.unreadMessages,
            unreadMessagesCount = chatThread.unreadMessagesCount,
            totalParticipants = chatThread.totalParticipantsCount,
            flaggedMessage = chatThread.flaggedMessageCount,
            isFlagged = chatThread.lastMessageSent.isFlagged,
            wards = chatThread.participants.map { it.guardianNames }.filter { it.isNotEmpty() },
            sentBy = chatThread.createdBy,
            threadType = chatThread.channel,
            lastMessageReadAt = chatThread.lastMessageReadTimestamp,
            showTranslateBanner = chatThread.showTranslateBanner,
            flagStatus = flag.status,
            resolutionType = flag.resolutionType,
            visibility = chatThread.lastMessageSent.visibility
        )

        val participants = chatThread.participants.map { participant ->
            ChatMapper.buildThreadParticipant(
                threadId = chatThread.id,
                participant = participant,
                participants = chatThread.participants
            )
        }

        // Inserir Pai e Filhos
        messagesListDao.insertThreadWithParticipants(listOf(entity), participants)

        // 2. Criação das relações Many-to-Many (Cross Ref)
        // Isso vincula o ID deste pai específico aos ids dos participantes salvos acima
        val crossRefs = participants.map { p ->
            ParticipantChatThreadCrossRef(chatThreadId = entity.id, userId = p.userId.orEmpty())
        }
        // Cross references link this chat id to each participant's userId and are inserted after
        // the parent and participant rows they refer to.
        messagesListDao.insertParticipantCrossRef(crossRefs)
    }

    /**
     * Sends a message to its thread on the backend.
     *
     * @param message The message to send.
     * @param isFlag Whether the send moves the thread's last read time.
     */
    suspend fun sendFlagUpdate(message: Message, isFlag: Boolean): Resource<Unit> =
        when (val response = safeCall { api.sendFlagCoroutine(message, isFlag) }) {
            is ApiResponseSuccess -> {
                // Success carries no data, so the body of the response is ignored.
                ApiResultSuccess(null)
            }

            is ExceptionResult -> {
                ApiResultError(null, errorCode = 99999)
            }

            is ErrorResult -> {
                ApiResultError(null, errorCode = response.errorCode)
            }
        }

    /** Posts [message] into its thread ([CreateChatThreadJob]). */
    private suspend fun ChatMessageApi.sendFlagCoroutine(message: Message, notify: Boolean) =
        CreateChatThreadJob(this@ChatRepository, message, notify)()

    /**
     * Set current chat thread info (id and name).
     *
     * @param threadId The chat thread ID.
     * @param name The chat thread name.
     */
    private fun setThreadInfo(
        threadId: String?,
        name: String?,
    ) {
        // Skips updates when the id is null or empty, or when both id and name match the current ones.
        if (threadId.isNullOrEmpty() ||
            (threadId == mutableThreadState.value?.id && name == mutableThreadState.value?.name)) return
        mutableThreadState.value =
            ThreadInfo(
                id = threadId,
                name = name ?: "",
            )
    }


    /**
     * Listens to a thread's live updates over the chat socket (monitorIDs on the thread's channels
     * and its class's read marks) until it is unsubscribed: another subscriber of an open session
     * only adds to its count. A received message of someone else is stored (translated when
     * [translate] is on) and the thread is marked read.
     */
    fun subscribeToThread(threadId: String, classId: String, userId: String, translate: Boolean) {
        webSocketSessions[threadId]?.let { it.sequence += 1; return }
        scope.launch { ThreadMessageCollector(this@ChatRepository, threadId, classId, userId, translate)(this) }
    }

    /**
     * Decrements the subscriber count of a thread and, once it reaches zero, closes its
     * socket listener, sends a disconnect command and drops the session.
     *
     * @param chatThreadId The chat thread ID.
     */
    fun unsubscribeFromThread(chatThreadId: String){
        var closed: Boolean? = null
        webSocketSessions[chatThreadId]?.apply {
            // Each session counts its subscribers in sequence. The teardown below runs only on the
            // decrement that reaches exactly zero, so an extra unsubscribe drives the count
            // negative and the session is never closed.
            sequence--

            if (sequence != 0) return@apply
            // closed stays null when no session exists or subscribers remain, and is false if
            // closing the listener throws. In both cases the disconnect command is not sent and
            // the session stays in the map.
            closed =
                try {
                    listener?.close()
                    listener = null
                    true
                } catch (e: Exception) {
                    false
                }
        }
        if (closed == true) {
            val commandDto =
                MercurySubscriptionDisconnectCommand(
                    connectionId = clientId.toString(),
                )
            // A new Gson instance is created here rather than reusing the repository's gson field.
            val dtoJson = Gson().toJson(commandDto)

            // The disconnect command must be sent before the session is removed from the map,
            // because the lookup on this line needs the entry still present.
            webSocketSessions[chatThreadId]?.sendCommand(
                dtoJson.replace("\\\\n", ""),
            )
            webSocketSessions.remove(chatThreadId)
            // Cancelling the thread's jobs is a suspend call, so it runs on the repository scope
            // and is not awaited; the method returns before cancellation finishes.
            scope.launch { CancelThreadJobs(this@ChatRepository, chatThreadId)(this) }
        }
    }


    /**
     * Observes callback from translation webservice.
     *
     * @param messageId The message to be translated.
     * @param language The target language.
     */
    fun translateMessage(messageId: String, language: String): Flow<Resource<*>> = flow {
        emit(
            safeCallResult { api.translateMessage(messageId, TranslateMessageRequestDTO(language)) }
        )
    }.flowOn(dispatchersProvider.io)


    /**
     * The members of a thread, as the server lists them with the thread's messages, as rows of
     * the members list; an empty list when the call fails.
     */
    suspend fun getThreadParticipants(threadId: String): app.state.ApiResponse {
        val response = try {
            api.getChatMessages(threadId, null, null, "IGNORE_LAST_MESSAGE_READ_AT")
        } catch (e: Exception) {
            logError(e)
            return app.state.ErrorResult(null, 0, e.message.orEmpty())
        }
        if (!response.isSuccessful) return app.state.ErrorResult(null, response.code(), response.message())
        val participants = response.body()?.participants.orEmpty()
        return ApiResponseSuccess(participants.map { mapper.participantFromDto(it, participants) })
    }

    /**
     * Leaves the open thread: its socket subscription is given up and no thread is open any more,
     * so no sync is required.
     */
    fun leaveThread(chatThreadId: String) {
        unsubscribeFromThread(chatThreadId)
        if (mutableThreadState.value?.id == chatThreadId) mutableThreadState.value = null
    }

    /**
     * Sets whether the thread's messages are translated for this participant (PATCH
     * v1/chat_threads/{id}/participants/{userId}); sent in the background, a failure is logged.
     */
    fun setChatTranslation(classId: String, chatThreadId: String, userId: String, translate: Boolean) {
        scope.launch {
            val response = safeCall { api.updateParticipantSettings(chatThreadId, userId, ParticipantFilter(translate)) }
            if (response !is ApiResponseSuccess) Timber.d("Chat translation not saved: $response")
        }
    }

    /**
     * Keeps the thread subscription count in sync with the message status:
     * status 1 adds a subscriber, statuses 2 and 3 unsubscribe from the thread.
     */
    fun onMessageStatusChanged(message: Message) {
        when (message.status) {
            // Status 1 only increments an existing session's count. If no session exists for the
            // thread yet, nothing happens and no session is created.
            1 -> webSocketSessions[message.chatThreadId]?.apply { sequence += 1 }
            // Statuses 2 and 3 each remove one subscriber. A message reported twice with these
            // statuses therefore decrements the count twice.
            2, 3 -> unsubscribeFromThread(message.chatThreadId)
            else -> {}
        }
    }

    /**
     * Flags a message for the school's moderators (POST v1/messages/{id}/flag) with the reason
     * given; the server's copy of the message, with its flag, replaces the stored one. True when
     * the server took the flag.
     */
    suspend fun flagMessage(messageId: String, reason: String): Boolean =
        storeMessageReply { api.flagMessage(messageId, FlagMessageApiDTO(reason)) }

    /** Removes a flag (PATCH v1/message_flags/{id}/remove); the server's copy replaces the stored one. */
    suspend fun removeMessageFlag(messageFlagId: String): Boolean =
        storeMessageReply { api.removeMessageFlag(messageFlagId) }

    /** Removes a stored message (a failed one that the user gives up). */
    suspend fun deleteMessage(messageId: String) {
        messagesThreadDao.deleteMessage(messageId)
    }

    /** Runs a call that answers with a message and stores that message; false when it fails. */
    private suspend fun storeMessageReply(call: suspend () -> retrofit2.Response<Any>): Boolean {
        val response = try {
            call()
        } catch (e: Exception) {
            logError(e)
            return false
        }
        if (!response.isSuccessful) return false
        response.body()?.let {
            insertMessage(mapper.toMessageFromDto(gson.fromJson(gson.toJsonTree(it), com.branelor.chat.provider.repository.remote.models.MessageDTO::class.java)))
        }
        return true
    }
}
