package app.forms.repository

import app.paging.DataSource
import app.paging.LoadError
import app.paging.LoadPage
import app.paging.LoadRequest
import app.paging.LoadResult
import app.paging.PagingState
import app.result.Success
import app.ui2.DispatchersProvider
import com.branelor.forms.ui.models.FormItemUI

class FormsLoader(
    private val getFormsUseCase: GetFormsUseCase,
    private val mapper: DispatchersProvider,
    private val formKey: String,
    private val formScope: String,
) : DataSource<String, FormItemUI>() {

    /**
     * No refresh key, so a refresh always starts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, FormItemUI>): String? = null

    override suspend fun load(request: LoadRequest<String>): LoadResult<String, FormItemUI> {
        // A null key (first load) becomes an empty cursor.
        return when (val result = getFormsUseCase(formKey, request.key ?: "", formScope)) {
            is Success<*> -> with(mapper) {
                val formsDto: FormsDto = result.value
                // A null forms list yields an empty page; an empty cursor means no further page in
                // that direction, e.g. cursorAfter "" ends forward paging.
                LoadPage(
                    data = formsDto.forms?.map { formDto ->
                        formDto.toUI(mapper)
                    } ?: listOf(),
                    nextKey = formsDto.cursorAfter.takeIf { it.isNotEmpty() },
                    prevKey = formsDto.cursorBefore.takeIf { it.isNotEmpty() },
                )
            }
            else -> LoadError(Exception())
        }
    }
}
