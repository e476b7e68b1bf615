package app.chat.remote

import app.state.ApiResultSuccess
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.RemoteMediator.MediatorResult
import app.lists.MessageWithReceipts
import app.chat.repository.ChatRepository
import app.state.Resource
import app.paging.BaseRemoteMediator
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class ChatThreadRemoteMediator(
    private val repository: ChatRepository,
    private val chatThreadId: String,
    private val timestamp: Long,
    private val cursor: String? = null
) : BaseRemoteMediator<Int, MessageWithReceipts>() {

    override suspend fun load(
        loadType: LoadType,
    ): MediatorResult = try {

        val key = when (loadType) {
            LoadType.REFRESH -> null

            LoadType.PREPEND,
            LoadType.APPEND -> {
                val remoteKeys = repository.getRemoteKeys(chatThreadId)
                val nextKey = if (loadType == LoadType.APPEND) remoteKeys?.nextKey
                else remoteKeys?.previousKey
                // A missing or empty stored key in the requested direction ends paging that way
                // without a network call.
                nextKey?.ifEmpty { null }
                    ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
        }

        val resource = repository.fetchAndStoreMessages(
            chatThreadId = chatThreadId,
            pageToken = key,
            createdAtTime = timestamp,
            languageToTranslate = cursor
        )

        if (resource is ApiResultSuccess<*>) {
            val data = resource.data

            // Old keys are cleared only on refresh, so a fresh load replaces stale cursors instead
            // of mixing with them.
            if (loadType == LoadType.REFRESH) {
                repository.deleteRemoteKeys(chatThreadId)
            }

            // The next (older) page's token is saved as nextKey (append) and the previous (newer)
            // one as previousKey (prepend), matching the direction mapping used when reading them.
            repository.insertRemoteKey(
                threadId = chatThreadId,
                nextKey = data?.nextPageToken,
                previousKey = data?.previousPageToken
            )
        }

        // End of pagination is judged only by the next page's token, so a null result also
        // reports the end reached; a failed result is reported as an error.
        if (resource !is ApiResultSuccess<*>) {
            MediatorResult.Error(IOException("Failed to load chat messages"))
        } else {
            val nextKey = resource.data?.nextPageToken
            MediatorResult.Success(endOfPaginationReached = nextKey.orEmpty().isEmpty())
        }

    } catch (exception: IOException) {
        MediatorResult.Error(exception)
    } catch (exception: HttpException) {
        MediatorResult.Error(exception)
    }
}
