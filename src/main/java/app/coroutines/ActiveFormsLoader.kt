/*
 * Pages menu entries for a list. The first load returns the current school's sections as a single
 * page. Each later load fetches a numbered page of active forms from AppMenuFormsVisibility and
 * maps each form to a DiningHeaderInfo. Form pages are keyed by integers starting at 1, and
 * getRefreshKey derives a key from the page nearest the scroll anchor.
 */
package app.coroutines

import app.extensions.isSuccess
import c7.FormsV2List
import schools.DiningHeaderInfo
import schools.FeedType
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.result.Success
import school.CurrentSchoolUseCase
import app.ui2.UiHelpers
import forms.v2.visibility.AppMenuFormsVisibility

class ActiveFormsLoader(
    val currentSchoolUseCase: CurrentSchoolUseCase,
    val getActiveFormsV2OnMenuUseCase: AppMenuFormsVisibility,
    val sectionUIDataMapper: UiHelpers
) :
    PagingSource<Int, DiningHeaderInfo>() {

    override fun getRefreshKey(state: PagingState<Int, DiningHeaderInfo>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Uses the closest page's neighbouring keys: prevKey 2 gives 3, and when there is no
            // prevKey, nextKey 4 gives 3.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiningHeaderInfo> {
        val items = currentSchoolUseCase.invoke().sections
        // The first load shows the current school's entries
        if (params.key == null) {
            // nextKey 1 makes the next load request the first page of forms.
            return LoadResult.Page(data = items, prevKey = null, nextKey = 1)
        }
        val page = params.key ?: 1
        val pageSize = params.loadSize

        val result = getActiveFormsV2OnMenuUseCase.loadAppMenuVisibility(page, pageSize)
        // Any unsuccessful result becomes a load error carrying an exception with no message.
        if (!result.isSuccess()) {
            return LoadResult.Error(java.lang.Exception())
        }
        val dataSource: FormsV2List = (result as Success<FormsV2List>).value
        val mappedDataSource = dataSource.forms.map { formV2 ->
            val titleIdentifier = formV2.id.toLong()
            val iconName =
                formV2.formWhiteIcon ?: "forms_v2"
            DiningHeaderInfo(
                titleIdentifier,
                formV2.name,
                iconName,
                emptyList(),
                "",
                FeedType.FORMS_V2_DETAIL,
                0
            )
        }

        // Example: page 3 of 5 with load size 20 gives prevKey 2, nextKey 4 and itemsBefore 40.
        // Int.MIN_VALUE leaves the count after this page undefined.
        return LoadResult.Page(
            data = mappedDataSource,
            prevKey = if (page > 1) page - 1 else null,
            nextKey = if (page < dataSource.totalPages) page + 1 else null,
            itemsBefore = pageSize * (if (page > 1) page - 1 else 0),
            itemsAfter = Int.MIN_VALUE
        )
    }
}
