package app.notifications2

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NotificationsFragment.NotificationsFlowCollector() {
    // collectLatest drops an older page set as soon as a newer one arrives.
    viewModel.pagingFlow.collectLatest { adapter.u(it) }
}
