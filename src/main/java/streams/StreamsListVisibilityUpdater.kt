/*
 * Maps one combined paging load state onto four views: the list, the empty-results text, the badge
 * pill and the progress indicator. Only the refresh state is read, together with the adapter's
 * item count and the view model's stream count.
 */
package streams

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.extensions.isEmpty
import app.extensions.isNotEmpty
import app.extensions.orZero
import com.branelor.rooms.streams.ui.StreamsFragment

/** Drives recycler / empty-results text / badge / progress visibility from paging loadState. */
class StreamsListVisibilityUpdater(private val fragment: StreamsFragment) {
    suspend fun run(value: CombinedLoadStates) {
        val rvStreamsList = fragment.binding.rvStreamsList
        val isLoaded = value.refresh is LoadState.NotLoading
        val hasItems = isLoaded && fragment.adapter.itemCount.isNotEmpty()
        rvStreamsList.visibility = if (hasItems) View.VISIBLE else View.GONE

        val txtEmptyResults = fragment.binding.txtEmptyResults
        val loadState = value.refresh
        // Once refresh is NotLoading, exactly one of the list and the empty text is visible.
        // During Loading or Error both are hidden.
        val isEmpty = loadState is LoadState.NotLoading && fragment.adapter.itemCount.isEmpty()
        txtEmptyResults.visibility = if (isEmpty) View.VISIBLE else View.GONE

        val badgePill = fragment.binding.badgePill
        val count = fragment.streamsViewModel.streamsLiveData.value
        // An Error refresh hides the pill even when the count is positive. For example, a count of
        // 5 with Error keeps it hidden.
        val isShown = loadState !is LoadState.Error && count.orZero() > 0
        badgePill.visibility = if (isShown) View.VISIBLE else View.GONE

        val wlpProgressList = fragment.binding.wlpProgressList
        wlpProgressList.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
