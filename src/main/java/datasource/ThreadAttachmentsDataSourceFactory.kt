package datasource

import androidx.paging.PagingSource
import app.attachment.model.AttachmentUI
import app.chat.remote.ChatAttachmentsLoader
import app.chat.repository.ChatRepository
import app.chat.thread.MessageMapper2

/**
 * Makes the paging source of one thread's attachments; the screen names the thread first
 * ([setThreadId]) and [invalidate] reloads it.
 */
class ThreadAttachmentsDataSourceFactory(private val repository: ChatRepository) {
    var threadId: String? = null
        private set

    /** The newest source made, the one a reload must invalidate. */
    var pagingSource: ChatAttachmentsLoader? = null
        private set

    fun setThreadId(threadId: String) {
        this.threadId = threadId
    }

    fun create(): PagingSource<String, AttachmentUI> =
        ChatAttachmentsLoader(repository, MessageMapper2, threadId).also { pagingSource = it }

    fun invalidate() {
        pagingSource?.invalidate()
    }
}
