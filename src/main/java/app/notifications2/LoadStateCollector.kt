/*
 * Keeps the notification list and the empty-results text in step with the paging adapter's load
 * state. collectLatest drops an unfinished update when a newer state arrives.
 */
package app.notifications2

import android.view.View
import androidx.paging.LoadState
import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest
import extensions.isNonZero
import app.extensions.isZero

internal suspend fun NotificationsFragment.LoadStateCollector() {
    adapter.loadStateFlow.collectLatest { loadState ->

        binding.rvNotifications.apply {
            // A loading or failed refresh hides both views, and a finished refresh shows exactly
            // one of them, chosen by item count.
            visibility = if (loadState.refresh is LoadState.NotLoading &&
                adapter!!.itemCount.isNonZero()
            ) View.VISIBLE else View.GONE
        }
        binding.tvEmptyResults.apply {
            visibility = if (loadState.refresh is LoadState.NotLoading
                && adapter.itemCount.isZero()
            ) View.VISIBLE else View.GONE
        }
    }
}
