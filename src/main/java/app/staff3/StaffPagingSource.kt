package app.staff3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.extensions.isSuccess
import app.result.Success
import app.socket.SubscriptionUtils
import app.staff.StaffDirectory
import app.staff.usecase.GetStaffMembersUseCase
import app.staff.usecase.SearchStaffMembersUseCase
import app.utils.StringUtils
import com.branelor.media.staff.ui.model.StaffMemberUI

class StaffPagingSource(
    private val staffUIDataMapper: SubscriptionUtils,
    private val searchStaffMembersUseCase: SearchStaffMembersUseCase,
    private val getStaffMembersUseCase: GetStaffMembersUseCase,
    private val teamId: Long?,
    private val searchQuery: String?
) : PagingSource<Int, StaffMemberUI>() {

    override fun getRefreshKey(state: PagingState<Int, StaffMemberUI>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchored page's own key: one past its previous key, or one before its
            // next key on the first page.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StaffMemberUI> {
        // Pages are numbered from 1, so a null key loads the first page.
        val pageIndex = params.key ?: 1
        val pageSize = params.loadSize

        // The search request takes no page index, only the load size
        val result = searchQuery?.let { keyword ->
            if (keyword.isNotEmpty()) {
                // An empty query lists the team instead of searching, the same as a null query.
                searchStaffMembersUseCase.execute(keyword, teamId, pageSize)
            } else {
                getStaffMembersUseCase.execute(teamId, pageIndex, pageSize)
            }
        } ?: getStaffMembersUseCase.execute(teamId, pageIndex, pageSize)

        if (!result.isSuccess()) {
            return LoadResult.Error(Exception())
        }

        // The cast holds because every non-failure result here is taken to be a Success.
        val staffDirectory = (result as Success<StaffDirectory>).value

        val staff = staffDirectory.directory.map { data ->
            StaffMemberUI(
                data.id,
                data.avatar,
                data.first,
                data.last,
                data.fullName,
                data.email,
                data.phoneNumber,
                data.link,
                data.title,
                data.department,
                data.filterColor
            )
        }

        val prevKey = if (pageIndex <= 1) null else pageIndex - 1
        // The last page is reached when the index meets the total, e.g. page 3 of 3 gives no next
        // key.
        // A search is not paged: its one request brings all of its results.
        val nextKey = if (pageIndex >= staffDirectory.totalPages || !searchQuery.isNullOrEmpty()) null else pageIndex + 1
        // Counts items before this page, e.g. page 3 with size 20 has prevKey 2 and 40 items
        // before; page 1 has a null prevKey and 0 before.
        val itemsBefore = StringUtils.toIntOrZero(prevKey) * pageSize
        // The number of items after this page is not known
        val itemsAfter = Int.MIN_VALUE
        return LoadResult.Page(staff, prevKey, nextKey, itemsBefore, itemsAfter)
    }
}
