package com.branelor.rooms.streams.ui

import t9.StreamsAdapter
import streams.AnnouncementIntentCollector
import streams.StreamRowResultHandler
import streams.NotificationPermissionCoroutine
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ViewModelEventBase
import app.ui2.observeWhenStarted
import com.branelor.rooms.streams.R
import com.google.android.material.tabs.TabLayout
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import dagger.hilt.android.AndroidEntryPoint
import app.bindings.StreamsTabsBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StreamsFragment : Hilt_StreamsFragment<StreamsTabsBinding>() {

    override fun getLayoutId(): Int = R.layout.streams_fragment

    val viewModel: StreamsViewModel by viewModels()

    companion object {
        const val defaultTab = 0

        /** The companion as the stream's Java coroutines read it (they use no value of it). */
        const val MARKER = 0
    }

    lateinit var adapter: StreamsAdapter

    override fun setupViews() {
        binding.titleView.announceForAccessibility(getString(R.string.accessibility_status_loaded))
        adapter = StreamsAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        // Refresh is enabled only when the list cannot scroll further up, so a swipe mid-list
        // scrolls instead of reloading.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Pull to refresh is only offered while the list is at its top
                binding.refreshLayout.isEnabled = !recyclerView.canScrollVertically(-1)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // A PagingData is shown until a newer one replaces it; only then may a pushed announcement open.
            viewModel.pagedPosts.collect { AnnouncementIntentCollector(this@StreamsFragment).run(it) }
        }
        binding.newButton.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
        // The prompt to turn notifications on, for a user subscribed to nothing while they are off.
        viewLifecycleOwner.lifecycleScope.launch { NotificationPermissionCoroutine(this@StreamsFragment).run() }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                viewModel.resetState()
                // The spinner is cleared at once; the loading flow below sets it again from the
                // view model.
                isRefreshing = false
            }
        }
        viewModel.loading.observeWhenStarted(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it
        }
        // Restores the saved tab before the listener is attached, so restoring does not trigger a
        // reset.
        binding.tabLayout.getTabAt(viewModel.selectedTabIndex)?.select()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.selectedTabIndex = tab.position
                viewModel.selectedTab.value = viewModel.tabTypes[tab.position]
                // Changing tab records the index and type, then invalidates the source so paging
                // reloads for the new tab.
                viewModel.resetState()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        })
        // Collected only while started, so scroll requests emitted in the background are not
        // replayed later.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scrollEventsFlow.collect { binding.recyclerView.scrollToPosition(0) }
        }
        // A row's Translate / See original result (StreamsLoadCoroutine's row events) redraws that row.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scrollEvents.collect { StreamRowResultHandler(this@StreamsFragment).run(it) }
        }
        viewModel.headerState.observeWhenStarted(viewLifecycleOwner) {
            binding.titleView.contentDescription = it
        }
        // Each emitted class id marks that class's stream badge as seen.
        viewModel.classesLiveData.observe(viewLifecycleOwner) {
            viewModel.trackStreamOpened()
            // and the stream reloads for the selected class.
            viewModel.resetState()
        }
        viewModel.streamsLiveData.observe(viewLifecycleOwner) {
            binding.newButton.isVisible = it > 0
        }
        binding.executePendingBindings()
        // Tied to the view's scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.appSettings.collect { adapter.notifyDataSetChanged() }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    /**
     * Any picker result, even a cancel, reloads the stream.
     */
    val documentPickerLauncher = registerForActivityResult(RequestPermission()) { viewModel.resetState() }

    /**
     * Uses adapter, so a result arriving before setupViews would hit an uninitialised lateinit.
     */
    val permissionLauncher = registerForActivityResult(StartActivityForResult()) { adapter.refresh() }

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    /** The view model, under the name the stream's coroutines (package streams) read it by. */
    val streamsViewModel: StreamsViewModel get() = viewModel

    /** The binding, for the stream's coroutines; set once the view is created. */
    fun requireBinding(): StreamsTabsBinding = binding
}
