/*
 * Feeds each paging snapshot from the view model into the fragment's adapter.
 */
package app.notifications2

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest
import androidx.paging.PagingData
import com.branelor.media.notifications.ui.NotificationsViewModel

internal suspend fun NotificationsFragment.NotificationsFlowCollector() {
    // A newer snapshot cancels the submitData call that is still running for the previous one.
    viewModel.pagingFlow.collectLatest { adapter.submitData(it as PagingData<Any>) }
}

/** The list's view model, as this collector reads it. */
internal val NotificationsFragment.viewModel: NotificationsViewModel get() = notificationsViewModel
