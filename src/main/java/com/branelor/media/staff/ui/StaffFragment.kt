/*
 * Shows the paged staff list in a grid with pull-to-refresh and a toolbar search, bound to
 * StaffViewModel. The adapter is built in onPreViewSetup, before setupViews binds it to the list.
 * Observers then clear the member selection on each section change and scroll to the top on each
 * selection change. The refresh spinner follows the adapter's load state.
 */
package com.branelor.media.staff.ui

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import android.view.MenuItem
import com.branelor.media.staff.R
import dagger.hilt.android.AndroidEntryPoint
import stafflist.GridSpacingItemDecoration
import stafflist.StaffMemberAdapter
import stafflist.StaffSearchQueryListener
import stafflist.staffLoadState
import stafflist.staffFilterCollect
import kotlinx.coroutines.Job
import app.databinding2.StaffListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui2.observeWhenStarted

@AndroidEntryPoint
class StaffFragment : Hilt_StaffFragment<StaffListBinding>() {

    val viewModel: StaffViewModel by viewModels()
    /**
     * Assigned in onPreViewSetup; reading it earlier throws.
     */
    lateinit var adapter: StaffMemberAdapter
    var query = ""
    var searchMenuItem: MenuItem? = null
    var searchView: SearchView? = null
    var searchState: Job? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId() = R.layout.staff_list

    override fun getBaseViewModel() = viewModel

    override fun onPreViewSetup() {
        adapter = StaffMemberAdapter(viewModel)
    }

    override fun setupViews() {
        setupBindings()
        observeState()
    }

    private fun setupBindings() {
        binding.viewModel = viewModel
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration())
        // Each search tap attaches a fresh query listener to the action view, then expands it.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_search -> {
                    searchMenuItem = menuItem
                    searchView = searchMenuItem?.actionView as SearchView
                    searchView?.setOnQueryTextListener(StaffSearchQueryListener(this))
                    searchMenuItem?.expandActionView()
                    true
                }

                else -> false

            }
        }
    }

    private fun observeState() {
        with(viewModel) {
            // Passing null to selectMember clears the team id and invalidates the paging source,
            // so a section change reloads the unfiltered list.
            currentSection.observe(viewLifecycleOwner) {
                selectMember(null)
            }
            selection.observeWhenStarted(viewLifecycleOwner) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            staffFilterCollect(this@StaffFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                // Only a refresh load shows the spinner; append and prepend loads leave it off.
                binding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
            }
        }
        // With no member to show (a search without a match), the empty-results text stands instead.
        viewLifecycleOwner.lifecycleScope.launch {
            staffLoadState(this@StaffFragment)
        }
        val layout = binding.refreshLayout
        layout.setOnRefreshListener {
            // The swipe spinner is cleared at once; the loadStateFlow collector turns it back on
            // while the refresh load runs.
            layout.isRefreshing = false
            adapter.refresh()
        }
    }
}
