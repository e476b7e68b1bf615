package app.notifications2

import android.view.View
import T1.Y_2
import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest
import utils.isNonZero
import app.extensions.isZero

internal suspend fun NotificationsFragment.LoadStateCollector() {
    adapter.f.collectLatest { loadState ->

        binding.rvNotifications.apply {
            // The list and the empty message use the same state check with opposite counts, so
            // only one shows.
            visibility = if (loadState.a is Y_2 &&
                adapter.a().isNonZero()
            ) View.VISIBLE else View.GONE
        }
        binding.tvEmptyResults.apply {
            visibility = if (loadState.a is Y_2
                && adapter.a().isZero()
            ) View.VISIBLE else View.GONE
        }
    }
}
