/*
 * Shows the live feed as a divided, paged list bound to LiveFeedViewModel. onPreViewSetup creates
 * the adapter and feeds it the view model's cached PagingData. setupViews must run after
 * onPreViewSetup, because liveFeedAdapter is lateinit. After that, a section change reloads the
 * list, and each load state change copies the loaded items into viewModel.feedList so a feed can
 * be found by id. A new selection redraws all rows.
 */
package com.branelor.media.livefeed.ui

import livefeed.LiveFeedAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui2.ViewModelEventBase
import com.branelor.media.livefeed.R
import dagger.hilt.android.AndroidEntryPoint
import app.profile.binding.LiveFeedFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LiveFeedFragment : Hilt_LiveFeedFragment<LiveFeedFragmentBinding>() {

    val viewModel by viewModels<LiveFeedViewModel>()
    lateinit var liveFeedAdapter: LiveFeedAdapter

    override fun onPreViewSetup() {
        liveFeedAdapter = LiveFeedAdapter(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submission when newer PagingData arrives, and
            // collecting ends with the view lifecycle.
            viewModel.pagedFeeds.collectLatest { liveFeedAdapter.submitData(it) }
        }
    }

    override fun getLayoutId(): Int = R.layout.live_feed_fragment

    override fun setupViews() {
        // LiveData delivers an already set section on observe, so this refresh also runs once at
        // start.
        viewModel.currentSection.observe(viewLifecycleOwner) { liveFeedAdapter.refresh() }
        binding.liveFeedRecyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.divider_heavy
                )?.let {
                    setDrawable(it)
                }
            }
        )
        binding.liveFeedRecyclerView.adapter = liveFeedAdapter
        binding.toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            liveFeedAdapter.loadStateFlow.collectLatest {
                // snapshot().items holds only the loaded items, without placeholders.
                viewModel.feedList.value = liveFeedAdapter.snapshot().items
            }
        }
        liveFeedAdapter.addLoadStateListener { viewModel.mutableRefreshState.value = it.refresh }
        // Every row is rebound, since the previously selected row is not tracked here.
        viewModel.selectedFeed.observe(viewLifecycleOwner) { liveFeedAdapter.notifyDataSetChanged() }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

}
