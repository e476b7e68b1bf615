/*
 * Forwards a fixed feed id and optional pivot id to the current-section use case on each refresh.
 */
package home

import com.branelor.media.home.ui.HomeViewModel

class FeedRefreshJob(
    private val viewModel: HomeViewModel,
    private val feedId: Long,
    private val pivotId: Long?,
) {

    suspend fun refresh() {
        viewModel.currentSectionUseCase.invoke(feedId, pivotId)
    }
}
