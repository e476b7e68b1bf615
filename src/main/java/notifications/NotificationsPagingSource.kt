/*
 * The inbox list is fed from the repository: load asks for page params.key, or page 1 on the first
 * load, with the size Paging requests, maps each item to a NotificationModel whose body is the
 * item's contentText, and links pages by number against the reported total.
 */
package notifications

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.locale2.CurrentLocaleUseCase
import app.result.Success
import notificationsdata.NotificationsRepository

/**
 * Loads the inbox page by page (pages are numbered from 1); a failed page ends the list with an
 * error.
 */
class NotificationsPagingSource(
    private val repository: NotificationsRepository,
    private val currentLocaleUseCase: CurrentLocaleUseCase,
) : PagingSource<Int, NotificationModel>() {

    override fun getRefreshKey(state: PagingState<Int, NotificationModel>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // The anchor page's number is recovered from a neighbour key; nextKey 4 gives page 3.
            // When both keys are null the result is null and loading restarts at page 1.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationModel> {
        val pageNumber = params.key ?: 1
        val result = repository.fetchNotifications(pageNumber, params.loadSize)
        // Any result other than Success becomes a bare error, so the failure's detail is not
        // shown.
        if (result !is Success) return LoadResult.Error(Exception())
        val page = result.value
        // For page 2 of 2, prevKey is 1 and nextKey is null, which stops further appends.
        return LoadResult.Page(
            data = page.notifications.map {
                NotificationModel(
                    id = it.id,
                    title = it.title,
                    body = it.contentText,
                    timeAgo = it.timeAgo,
                )
            },
            prevKey = if (pageNumber > 1) pageNumber - 1 else null,
            nextKey = if (pageNumber < page.totalPages) pageNumber + 1 else null,
        )
    }
}
