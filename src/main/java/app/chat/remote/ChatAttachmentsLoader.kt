package app.chat.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.attachment.model.AttachmentUI
import app.chat.repository.ChatRepository
import app.chat.thread.MessageMapper
import app.network.isSuccess
import app.network.requireData

class ChatAttachmentsLoader(
    private val repository: ChatRepository,
    private val mapper: MessageMapper,
    private val chatThreadId: String?
) : PagingSource<String, AttachmentUI>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AttachmentUI> {
        // A null, empty or blank key all mean the first page, sent as a null cursor.
        val after = params.key.orEmpty().ifBlank { null }

        val result = repository.fetchChatThreadMessages(
            chatThreadId = chatThreadId,
            cursor = after
        )

        if (!result.isSuccess()) {
            // Any failed fetch becomes a generic error, so callers see no server detail.
            return LoadResult.Error(Exception())
        }

        val response = result.requireData()

        val attachments = response
            .messages
            .flatMap { message ->
                message.messageAttachments.map { attachment ->
                    mapper.toAttachmentData(attachment, message.createdAt)
                }
            }

        // The server's after cursor becomes prevKey and before becomes nextKey; empty strings mean
        // no page in that direction.
        val afterKey = response.after.ifEmpty { null }
        val beforeKey = response.before.ifEmpty { null }

        return LoadResult.Page(
            data = attachments,
            prevKey = afterKey,
            nextKey = beforeKey
        )
    }

    /**
     * Refresh always restarts from the first page rather than the current position.
     */
    override fun getRefreshKey(state: PagingState<String, AttachmentUI>): String? = null
}
