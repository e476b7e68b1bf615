package stream

import android.os.ParcelFileDescriptor
import app.chat.messages.downloadFile
import app.chat.thread.MessageCallback
import app.database.ServiceWrapper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that ServiceWrapper.streamToDescriptor launches: it streams the attachment at
 * [url] into [writeFd] and then tells [listener], on [owner]'s scope.
 */
class DescriptorWriteTask(
    private val writeFd: ParcelFileDescriptor?,
    private val listener: MessageCallback,
    private val url: String,
    private val owner: ServiceWrapper,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        downloadFile(writeFd, listener, url, owner)
    }
}
