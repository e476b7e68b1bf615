/*
 * Serves both as the swipe-to-refresh listener and as an activity result callback whose `type`
 * decides how a result is read. A refresh reloads the feed the same way as HomeFeedObserver mode
 * 0. Type 0 handles the Boolean from a single permission request. Other types ignore the result
 * and check the notification channel state after the user returns from settings.
 */
package home

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.home.ui.HomeFragment
import app.utils.StringUtils
import kotlinx.coroutines.launch
import app.ui2.hasEnabledNotificationChannels

class HomePermissionCallback(
    private val fragment: HomeFragment,
    private val type: Int
) : ActivityResultCallback<Any?>, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.homeViewModel.let { viewModel ->
            viewModel.mutableNotifications.value = Unit
            viewModel.viewModelScope.launch { FeedSnapshotLoader(viewModel).load() }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // The result must be a Boolean, and a grant hides both prompts and refreshes the
                // menu.
                if (result as Boolean) {
                    fragment.run {
                        binding.secondaryPermissionView.visibility = View.GONE
                        binding.primaryPermissionView.visibility = View.GONE
                        sharedMenuViewModel.refreshMenu()
                    }
                } else {
                    fragment.homeViewModel.let {
                        val denyCount = it.mutablePermissionDenyCount
                        // A denial increments and persists the deny count that
                        // HomeNotificationAction reads. The first denial (0 to 1) still requests
                        // the permission next time, and the second (1 to 2) switches to settings.
                        denyCount.value = StringUtils.unwrapOrZero(denyCount.value) + 1
                        it.sharedPreferencesManager.putInt(
                            StringUtils.unwrapOrZero(
                                denyCount.value
                            ), "permission_deny_count"
                        )
                    }
                }
            }
            else -> {
                fragment.requireActivity().applicationContext.apply {
                    val notificationManager = NotificationManagerCompat.from(this)
                    // If no channel is enabled, nothing changes and the prompts stay visible.
                    if (notificationManager.hasEnabledNotificationChannels()) {
                        fragment.sharedMenuViewModel.refreshMenu()
                        fragment.binding.run {
                            secondaryPermissionView.visibility = View.GONE
                            primaryPermissionView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
