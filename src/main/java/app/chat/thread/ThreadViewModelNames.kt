package app.chat.thread

import app.chat.ChatLookup
import app.chat.repository.ChatRepository
import analytics.AnalyticsTracker
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI
import app.chat.ChatThreadLookup
import app.chat.FindChatThreadCoroutine
import app.chat.FindChatThreadUseCase
import app.chat.ThreadSuccess
import app.chat.model.ChatThread
import app.result.Success
import app.rooms.model.RoomsUser
import com.branelor.chat.ui.models.RecipientUI
import events.MessageSentEvent
import app.state.ApiResponseSuccess
import app.tasks.ChatService
import app.chat.model.ChatParticipantData
import com.branelor.chat.ui.MessagesThreadMembersViewModel
import java.io.InputStream
import app.chat.dao.ChatDao
import app.chat.mapper.ChatMapper
import app.models.tasks.ChatMappers
import com.branelor.chat.provider.domain.models.Message
import app.lists.MessageEntity
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import runtime.ChatThreadRepositoryHolder
import schedule.model.ScheduleClass
import app.chat.SendFailure
import app.chat.postMessageAction
import com.branelor.chat.provider.domain.models.MessageAttachment
import runtime.ChatDependencies
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The thread view model's parts under the names the thread's coroutines (SendMessageCoroutine,
 * OpenThreadCoroutine) and its screen read them by.
 */
internal val MessagesThreadViewModel.messagesThreadRepository: ChatRepository get() = chatRepository

/**
 * The user's own messages as the server sends them back over the chat socket (ReceivedMessageHandler's readState),
 * from the next one on: the one the state still holds was stored when it came, and a later screen must not store it again.
 */
internal val ChatRepository.messagesFlow get() = readState.drop(1)

/** The thread's send. */
internal val MessagesThreadViewModel.sendMessageUseCase: ChatDependencies get() = messageSender

/** Sends a stored [message] through postMessageAction: SendSkipped when sent, else SendFailure. */
internal suspend fun ChatDependencies.send(message: Message, notify: Boolean): Any = postMessageAction(this, message, notify)

/** Sends the user's text [message] with [attachments] to the thread [threadId] (createThreadCoroutine), as [send]. */
internal suspend fun ChatDependencies.send(threadId: String, message: String, attachments: List<MessageAttachment>, autoSend: Boolean): Any {
    val user = (chatService.getCurrentUser() as? Success<*>)?.value as? RoomsUser ?: return SendFailure()
    val id = UUID.randomUUID().toString()
    val createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date())
    return send(
        Message(
            id = id, deliveryId = id, chatThreadId = threadId, createdAt = createdAt, createdBy = formatUserToChatParticipantData(user),
            status = 1, messageAttachments = attachments, content = message
        ),
        autoSend
    )
}

/** The chat's analytics (message sent, thread viewed). */
internal val MessagesThreadViewModel.chatAnalytics: AnalyticsTracker get() = analytics

/** Looks a thread up on the server (ChatResult, or ChatLookupNone when it can't be had). */
internal val MessagesThreadViewModel.chatLookup: ChatLookup get() = chatDetailsLookup

/** Selects [ui] as the open thread ([MessagesThreadViewModel.selectThread]). */
fun MessagesThreadViewModel.openThread(ui: ThreadUI?) = selectThread(ui)

/** The recipients chosen in a new chat (CreateThreadLambda makes their thread). */
internal val MessagesThreadViewModel.uiStateData: StateFlow<List<RecipientUI>> get() = mutableRecipients

/** Creates a new chat's thread (CreateThreadLambda). */
internal val MessagesThreadViewModel.createChatThreadUseCase: ChatThreadRepositoryHolder get() = threadCreator

/** Whether the open chat is a new one, whose thread its first message creates. */
internal val MessagesThreadViewModel.translateEnabledState get() = translateState

/** Finds the thread that has exactly the given members (loadThread). */
internal val MessagesThreadViewModel.findChatThreadUseCase get() = threadFinder as FindChatThreadUseCase

/** The thread's errors, each a string's id that the screen shows in a snackbar. */
internal val MessagesThreadViewModel.loadState get() = errorEvents

/** The analytics that CreateThreadLambda logs a created thread to. */
internal val MessagesThreadViewModel.analyticsTracker: AnalyticsTracker get() = analytics
internal val AnalyticsTracker.analytics: AnalyticsTracker get() = this

/** Sends the sender box's [message] (a new chat's thread is created first). */
internal fun MessagesThreadViewModel.sendMessage(message: String) = sendText(message)

/** The signed-in user, as loadThread reads it. */
internal fun MessagesThreadViewModel.userSession() = this
internal val MessagesThreadViewModel.currentUser: StateFlow<RoomsUser> get() = currentRoomsUser

/** The class a chat belongs to: the selected class. */
typealias ChatRoom = ScheduleClass
internal val ScheduleClass.classId: String get() = id

/** The thread found, under the name loadThread reads it by. */
internal val app.chat.ThreadResult.thread: ChatThread? get() = data

/** The thread CreateThreadLambda's creation gave. */
internal val Success<*>.thread: ChatThread get() = value as ChatThread

/**
 * Creates the thread of the users [userIds] (POST v1/chat_threads, [ChatThreadLookup]): a Success
 * of the new thread, or the ThreadResultError with the server's code.
 */
internal suspend fun ChatThreadRepositoryHolder.createThread(classId: String, userIds: List<String>): Any =
    when (val result = ChatThreadLookup(this, "", userIds)()) {
        is ThreadSuccess -> Success(result.data)
        else -> result
    }

/** Looks up the thread of exactly [users] (POST v1/chat_threads/find) as [clientId]. */
internal suspend operator fun FindChatThreadUseCase.invoke(classId: String, clientId: String, users: List<RoomsUser>) =
    FindChatThreadCoroutine(this, clientId, "", users.map { it.userId })()

/** A thread as the screen shows it. */
internal fun ChatRepository.messageToThreadUI(thread: ChatThread) = MessageMapper2.toThreadUI(thread)

/** An error to show: the string [message]; [canReTry] says whether the screen offers to try again. */
internal fun MessageSentEvent(message: Int, canReTry: Boolean) = MessageSentEvent(message, canReTry)

/** The thread looked up for the chosen recipients is open. */
object ThreadLoadedAction : MessageSelection()

/** Looks a thread up for its translate banner (messageTranslator). */
internal val MessagesThreadViewModel.showTranslateBannerUseCase: ChatLookup get() = translateBannerLookup

/** The rows' mapper of threads and chats. */
internal val MessagesThreadViewModel.chatMappers: ChatMappers get() = uiMapper

/** The chat's stored threads and messages. */
internal val ChatRepository.localDataSource: ChatDao get() = messagesThreadDao
internal suspend fun ChatDao.updateShowTranslateBanner(show: Boolean, threadId: String) = updateShowTranslateBanner(threadId, show)
internal suspend fun ChatDao.saveMessage(message: MessageEntity) = insertMessage(message)

/** Turns a message into its stored row. */
internal val ChatRepository.messageMapper: ChatMapper.Companion get() = ChatMapper
internal fun ChatMapper.Companion.toEntity(message: Message) = toMessageEntity(message)

/** A sheet over the thread closed: no dialog shows any more. */
internal fun MessagesThreadViewModel.setDialogMutableLiveData(event: ThreadEvents) {
    dialogMutableLiveData.value = DialogState.None
}

/** Attaches the file [fileName] read from [source] to the next message, kept in the folder [destination]. */
internal suspend fun MessagesThreadViewModel.uploadAttachment(fileName: String, source: InputStream, destination: String) =
    attachmentUploadCoroutine(this, fileName, source, destination)

/** A file's length, or -1 when it is unknown. */
internal fun Long?.min1(): Long = this ?: -1L

/** The members screen's repository and mapper, as messagesThreadMembersLoader reads them. */
internal val MessagesThreadMembersViewModel.messagesThreadRepository: ChatRepository get() = threadRepository
internal val MessagesThreadMembersViewModel.mapper: MessageMapper2 get() = MessageMapper2

/** The signed-in user. */
internal suspend fun ChatService.getRoomsUser() = getCurrentUser()

/** A thread's members, as ChatRepository.getThreadParticipants answers them. */
@Suppress("UNCHECKED_CAST")
internal val ApiResponseSuccess.value: List<ChatParticipantData> get() = data as List<ChatParticipantData>

/** The thread's send of a text with files (createThreadCoroutine). */
internal val MessagesThreadViewModel.sendTextMessageUseCase: ChatDependencies get() = messageSender

/** Files sent on with the next message besides the chosen ones. */
internal val MessagesThreadViewModel.readMutableLiveData get() = readLiveData
