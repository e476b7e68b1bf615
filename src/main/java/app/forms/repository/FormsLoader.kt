/*
 * Pages forms for Paging: each load calls GetFormsUseCase with the form key, the page cursor and
 * the scope, then maps each form with toUI in the mapper's scope. Page cursors come from the
 * response's next and previous tokens, and any non-Success result becomes a LoadResult.Error.
 */
package app.forms.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.Success
import app.ui2.DispatchersProvider
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormsListResponse

class FormsLoader(
    private val getFormsUseCase: GetFormsUseCase,
    private val mapper: DispatchersProvider,
    private val formKey: String,
    private val formScope: String,
) : PagingSource<String, FormItemUI>() {

    /**
     * Returning null makes a refresh start from the first page rather than near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, FormItemUI>): String? = null

    override suspend fun load(request: LoadParams<String>): LoadResult<String, FormItemUI> {
        // The first load has a null key, which is sent as an empty cursor.
        return when (val result = getFormsUseCase(formKey, request.key ?: "", formScope)) {
            is Success -> with(mapper) {
                val formsDto: FormsListResponse = result.value
                // A null forms list yields an empty page; an empty cursor means no further page in
                // that direction, e.g. nextPageToken "" ends forward paging.
                LoadResult.Page(
                    data = formsDto.forms?.map { formDto ->
                        formDto.toUI()
                    } ?: listOf(),
                    nextKey = formsDto.nextPageToken?.takeIf { it.isNotEmpty() },
                    prevKey = formsDto.previousPageToken?.takeIf { it.isNotEmpty() },
                )
            }
            else -> LoadResult.Error(Exception())
        }
    }
}
