package valsalin

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import extensions.isNonZero
import app.extensions.isZero
import kotlinx.coroutines.flow.collectLatest

// Once the refresh has finished, shows either the feed list or the "no posts" text.
suspend fun ValsaLinFragment.collectFeedState() {
    // collectLatest cancels handling of an older load state when a newer one arrives, so
    // visibility always reflects the latest state.
    adapter.loadStateFlow.collectLatest { uiState ->
        binding.rvCombineFeedList.isVisible =
            (uiState.refresh is LoadState.NotLoading && adapter.itemCount.isNonZero())
        // While refreshing or after an error, both the list and the empty text stay hidden.
        binding.tvLiveFeedNoPosts.isVisible =
            ((uiState.refresh is LoadState.NotLoading) && adapter.itemCount.isZero())
    }
}
