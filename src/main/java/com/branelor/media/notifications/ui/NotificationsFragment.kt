/*
 * Shows notifications as a paged list with pull-to-refresh. setupViews attaches a new adapter,
 * then runs coroutines on the view lifecycle scope, which stop when the view is destroyed. One
 * passes pages from the view model to the adapter, and the other drives the swipe spinner from the
 * adapter's refresh state. Pulling down reloads through adapter.refresh().
 */
package com.branelor.media.notifications.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import notifications.NotificationModel
import app.ui2.ViewModelEventBase
import com.branelor.media.notifications.R
import dagger.hilt.android.AndroidEntryPoint
import notificationsbinding.NotificationsFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notifications2.NotificationAdapter
import app.notifications2.LoadStateCollector

@AndroidEntryPoint
class NotificationsFragment :
    Hilt_NotificationsFragment<NotificationsFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.notifications_fragment

    private val viewModel: NotificationsViewModel by viewModels()
    internal val notificationsViewModel: NotificationsViewModel get() = viewModel
    internal lateinit var adapter: NotificationAdapter

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    override fun setupViews() {
        adapter = NotificationAdapter(NotificationAdapter.DIFF_CALLBACK)
        binding.rvNotifications.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The identity map only widens the item type to Any for the adapter. collectLatest
            // cancels an unfinished submitData when a newer stream arrives.
            viewModel.notifications.collectLatest { page -> adapter.submitData(page.map<NotificationModel, Any> { it }) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.srlNotifications.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { LoadStateCollector() }
        binding.srlNotifications.apply {
            setOnRefreshListener {
                // The spinner is switched off here. The load-state collector switches it back on
                // while the refresh is loading.
                isRefreshing = false
                adapter.refresh()
            }
        }
    }

    override fun bindViewModel() { binding.viewModel = viewModel }

    companion object { const val DEFAULT_FLAG = 0 }
}
