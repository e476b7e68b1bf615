/*
 * Toggles the forms list and its empty message from the adapter's load states and item count. Both
 * stay hidden while a refresh is loading or has failed. Once the refresh settles, the list or the
 * message shows, chosen by the item count as checked through StringUtils.
 */
package app.sytalix.list

import android.view.View
import androidx.paging.LoadState
import com.branelor.media.sytalix.ui.FormsV2ListFragment
import kotlinx.coroutines.flow.collectLatest
import utils.StringUtils

class LoadStateObserver(
    private val fragment: FormsV2ListFragment,
) {
    suspend fun run() {
        fragment.adapter
            .loadStateFlow
            .collectLatest { uiState ->
                fragment.binding.formsRecyclerView.apply {
                    // Only refresh is checked, so loading at either end of the list never hides
                    // it.
                    visibility = if (
                        uiState.refresh is LoadState.NotLoading &&
                        StringUtils.isNotEmpty(fragment.adapter.itemCount)
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                fragment.binding.formsNoPosts.apply {
                    visibility = if (
                        uiState.refresh is LoadState.NotLoading &&
                        StringUtils.isEmpty(
                            fragment
                                .adapter
                                .itemCount,
                        )
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
    }
}
