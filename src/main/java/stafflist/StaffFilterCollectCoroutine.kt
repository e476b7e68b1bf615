/*
 * Feeds each paging data emission to the adapter after scrolling the list back to the top;
 * collectLatest drops unfinished work when newer data arrives.
 */
package stafflist

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest
import app.databinding2.StaffListBinding

internal suspend fun staffFilterCollect(fragment: StaffFragment) {
    fragment.viewModel.pagingData.collectLatest {
        val binding = fragment.binding as StaffListBinding
        binding.recyclerView.scrollToPosition(0)
        fragment.adapter.submitData(it)
    }
}
