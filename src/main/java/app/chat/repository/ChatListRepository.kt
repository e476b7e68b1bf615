package app.chat.repository

import app.chat.api.ChatThreadApi
import app.chat.model.ChatListModel
import app.selectiondialog.MappingUtils
import app.state.ApiResultSuccess
import app.state.Resource
import app.tasks.ChatService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.HttpException

/**
 * The chat list's pages as its remote mediator (AttachmentRemoteMediator) fetches them from the
 * chat server: the pages kept so far and the `after` token of the next one.
 */
class ChatListRepository(
    private val api: ChatThreadApi,
    private val getRoomsUser: ChatService,
) {
    private val token = MutableStateFlow<String?>(null)

    /** The token of the page after the last one kept; empty when the server had no more. */
    val selectedToken: StateFlow<String?> = token

    private val pages = MutableStateFlow<List<ChatListModel>>(emptyList())

    /** The pages kept so far, in the order they came. */
    val chats: StateFlow<List<ChatListModel>> = pages

    /** One page of [limit] threads after the [after] token (the first page for null). */
    suspend fun fetchChats(after: String?, limit: Int): Resource<ChatListPage> {
        val response = api.listChatThreads(after, limit)
        if (!response.isSuccessful) throw HttpException(response)
        val userId = getRoomsUser.getCurrentUser().dataOrNull()?.userId.orEmpty()
        val page = MappingUtils.toChatList(response.body(), userId)
        return ApiResultSuccess(ChatListPage(listOf(page), page.nextPageToken))
    }

    fun saveChats(chats: List<ChatListModel>) {
        pages.value = pages.value + chats
    }

    fun updateSelectedToken(after: String) {
        token.value = after
    }
}

/** What one fetch of the chat list brings: its page and the token of the page after it. */
data class ChatListPage(val chats: List<ChatListModel>, val after: String)
