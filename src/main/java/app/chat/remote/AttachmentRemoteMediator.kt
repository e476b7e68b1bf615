/*
 * Fills local storage with chat list pages from the network for Paging's RemoteMediator. Each load
 * picks a page token from the load type and fetches up to 20 chats after it. On success it saves
 * the chats and stores the returned token in the repository, and the next APPEND reads that token
 * back.
 */
package app.chat.remote

import app.state.ApiResultSuccess
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.RemoteMediator.MediatorResult
import app.chat.model.ChatListModel
import app.chat.repository.ChatListRepository
import app.state.Resource
import app.paging.BaseRemoteMediator
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class AttachmentRemoteMediator(
    private val repository: ChatListRepository
) : BaseRemoteMediator<String, ChatListModel>() {

    override suspend fun load(
        loadType: LoadType,
    ): MediatorResult {
        val after = when (loadType) {
            LoadType.REFRESH -> null
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // APPEND continues from the stored token, and a null or empty token ends pagination
            // without a request.
            LoadType.APPEND -> repository.selectedToken.value.orEmpty().ifEmpty {
                return MediatorResult.Success(
                    endOfPaginationReached = true
                )
            }
        }

        return try {
            val resource = repository.fetchChats(
                after = after,
                limit = 20
            )
            val data = resource.data ?: return MediatorResult.Success(endOfPaginationReached = true)

            if (resource is ApiResultSuccess<*>) {
                repository.saveChats(data.chats)
                repository.updateSelectedToken(after = data.after)
            }

            // The end is reached whenever the returned after token is empty, even when the result
            // was not a success and nothing was saved.
            MediatorResult.Success(endOfPaginationReached = data.after.isEmpty())
        } catch (exception: IOException) {
            MediatorResult.Error(exception)
        } catch (exception: HttpException) {
            MediatorResult.Error(exception)
        }
    }
}
