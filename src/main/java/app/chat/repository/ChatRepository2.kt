package app.chat.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.chat.api.ChatThreadApi
import app.chat.model.Chat
import app.selectiondialog.MappingUtils
import app.result.Failure
import app.result.Result
import app.result.Success
import app.tasks.ChatService
import dao.MessagesListDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import java.io.IOException

/**
 * The thread list of the selected class (Rooms › Messages): pages of the class's chat threads from
 * the chat server, and the unread count over the threads loaded so far.
 */
class ChatRepository2(
    private val api: ChatThreadApi,
    private val getRoomsUser: ChatService,
    /** The stored thread snapshots (the `chats` table), which the thread screens write. */
    val chatDao: MessagesListDao,
) {
    private val subscribedClassId = MutableStateFlow<String?>(null)

    /** The class whose threads are listed; set by [subscribeToClass]. */
    val classId: StateFlow<String?> = subscribedClassId

    /** Unread messages per thread id, for the threads loaded since the last subscription. */
    private val unreadByThread = MutableStateFlow<Map<String, Int>>(emptyMap())

    /** The number of loaded threads that hold unread messages. */
    val unreadCount = unreadByThread.map { counts -> counts.values.count { it > 0 } }

    /** Lists the given class's threads from now on; the counts of another class are dropped. */
    fun subscribeToClass(classId: String) {
        if (subscribedClassId.value != classId) {
            unreadByThread.value = emptyMap()
        }
        subscribedClassId.value = classId
    }

    /** Forgets the subscribed class and its counts. */
    fun cleanUp() {
        subscribedClassId.value = null
        unreadByThread.value = emptyMap()
    }

    /** A fresh source of the subscribed class's threads, newest activity first as the server sends them. */
    fun chatsPagingSource(): PagingSource<String, Chat> = ChatThreadsPagingSource()

    /** One thread by id, or null when the server does not answer with it. */
    suspend fun fetchChat(threadId: String): Chat? {
        val response = api.getChatThread(threadId)
        val dto = response.body() ?: return null
        val userId = getRoomsUser.getCurrentUser().dataOrNull()?.userId.orEmpty()
        return MappingUtils.toChatThread(dto, userId)
    }

    /** One thread by id as a result: a failure when the server does not answer with it. */
    suspend fun fetchChatDetails(threadId: String): Result<Chat> =
        fetchChat(threadId)?.let { Success(it) } ?: Failure()

    private inner class ChatThreadsPagingSource : PagingSource<String, Chat>() {

        override fun getRefreshKey(state: PagingState<String, Chat>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, Chat> = try {
            val response = api.listChatThreads(params.key, params.loadSize)
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body()
            val userId = getRoomsUser.getCurrentUser().dataOrNull()?.userId.orEmpty()
            val threads = body?.chatThreads.orEmpty()
            unreadByThread.value = unreadByThread.value + threads.associate {
                (it.id ?: "") to (it.unreadMessagesCount ?: 0)
            }
            LoadResult.Page(
                // The list mapper reads whether a thread has unread messages; their count comes with it.
                data = threads.map { MappingUtils.toChatThread(it, userId).copy(unreadMessagesCount = it.unreadMessagesCount ?: 0) },
                prevKey = null,
                nextKey = body?.nextPageToken?.takeIf { it.isNotEmpty() },
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
