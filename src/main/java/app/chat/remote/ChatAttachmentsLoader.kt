/*
 * Pages a chat thread's attachments straight from the network. Each load fetches one page of
 * thread messages by token and flattens every message's attachments into UI models stamped with
 * that message's creation time. The server's page tokens are passed on as the keys for the
 * neighboring pages.
 */
package app.chat.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.attachment.model.AttachmentUI
import app.chat.repository.ChatRepository
import app.chat.thread.MessageMapper2
import app.result.Success

class ChatAttachmentsLoader(
    private val repository: ChatRepository,
    private val mapper: MessageMapper2,
    private val chatThreadId: String?
) : PagingSource<String, AttachmentUI>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AttachmentUI> {
        // A null or blank key becomes null, so the request carries no page token.
        val after = params.key.orEmpty().ifBlank { null }

        val result = repository.fetchChatThreadMessages(
            chatThreadId = chatThreadId.orEmpty(),
            pageToken = after
        )

        // Any non-Success result becomes an error with no message or cause.
        if (result !is Success) {
            return LoadResult.Error(Exception())
        }

        val response = result.value

        val attachments = response
            .items
            .flatMap { message ->
                message.messageAttachments.map { attachment ->
                    mapper.toAttachmentData(attachment, message.createdAt)
                }
            }

        // The server's previous-page token becomes prevKey and its next-page token nextKey; empty
        // strings mean no page in that direction.
        val afterKey = response.previousPageToken.ifEmpty { null }
        val beforeKey = response.nextPageToken.ifEmpty { null }

        return LoadResult.Page(
            data = attachments,
            prevKey = afterKey,
            nextKey = beforeKey
        )
    }

    /**
     * Returning null makes every refresh start again from a null key.
     */
    override fun getRefreshKey(state: PagingState<String, AttachmentUI>): String? = null
}
