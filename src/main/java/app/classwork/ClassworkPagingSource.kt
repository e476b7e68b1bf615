package app.classwork

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.models.reports.AssignmentUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The classwork list's source: [loader]'s pages, and [onLoaded] (on the main thread) once a
 * refresh has its first page, so the list can go back to the top and stop its spinner.
 */
class ClassworkPagingSource(
    private val loader: ClassworkLoader,
    private val onLoaded: () -> Unit
) : PagingSource<String, AssignmentUI>() {

    // A loader told to invalidate (a class change) makes the list load again.
    init { loader.registerInvalidatedCallback(::invalidate) }

    /**
     * The list's pager reloads on a jump far outside the loaded items (its jumpThreshold); the
     * loader's refresh key is always the first page, so a jump reloads from there.
     */
    override val jumpingSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<String, AssignmentUI>): String? = loader.getRefreshKey(state)

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AssignmentUI> {
        val result = loader.load(params)
        if (params is LoadParams.Refresh) withContext(Dispatchers.Main) { onLoaded() }
        return result
    }
}
