/*
 * Shows the open dining section as a paged list, with that section's menus in the toolbar. A
 * change of section rebuilds the toolbar and clears the selection. Picking a toolbar item selects
 * the matching menu in DiningViewModel. That menu's id is passed to the data source factory as
 * contentId before the adapter refreshes. The adapter's refresh load state drives the swipe
 * indicator, and the disclaimer result fills menuText.
 */
package com.branelor.media.dining.ui

import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.result.Success
import app.ui2.ViewModelEventBase
import com.branelor.media.dining.R
import dagger.hilt.android.AndroidEntryPoint
import binding.DiningFragmentBinding
import dining.ui.DiningMenuAdapter
import dining.ui.DiningStateCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import schools.FeedType

@AndroidEntryPoint
class DiningFragment :
    Hilt_DiningFragment<DiningFragmentBinding>() {

    override fun getBaseViewModel(): ViewModelEventBase = getDiningViewModel

    val getDiningViewModel: DiningViewModel by viewModels()
    /**
     * Set in onPreViewSetup; setupViews and the observers read it, so that hook has to run first.
     */
    internal lateinit var diningAdapter: DiningMenuAdapter

    override fun bindViewModel() {
        binding.apply {
            viewModel = getDiningViewModel
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dining_fragment
    }

    override fun onPreViewSetup() {
        diningAdapter = DiningMenuAdapter(getDiningViewModel)
    }

    override fun setupViews() {
        binding.apply {
            recyclerView.adapter = diningAdapter
            // Menu entries are matched against the loaded menus by their id
            toolbar.setOnMenuItemClickListener {
                // A menu id that matches none of the stored menus clears the selection to null.
                getDiningViewModel.selectItemById(it.itemId.toLong())
                true
            }
            swipeRefresh.setOnRefreshListener {
                diningAdapter.refresh()
                // Hides the spinner at once; the load-state collector below shows it again while
                // the refresh is Loading.
                swipeRefresh.isRefreshing = false
            }
        }
        observeMenus()
        observeViewModel()
    }

    /**
     * The open dining section's menus fill the toolbar (each item's id is its menu's); a picked
     * menu's days are loaded in place of the section's, and the section's disclaimer shows below
     * the day.
     */
    private fun observeMenus() {
        getDiningViewModel.currentSection.observe(viewLifecycleOwner) { section ->
            if (section?.type != FeedType.DINING) return@observe
            getDiningViewModel.setMenuItems(section.filters)
            // Clears the selection, since no menu id is null, so the new section loads with no
            // menu picked.
            getDiningViewModel.selectItemById(null)
            binding.toolbar.menu.clear()
            section.filters.sortedBy { it.position }.forEach {
                binding.toolbar.menu.add(Menu.NONE, it.id.toInt(), it.position, it.name)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
            }
        }
        getDiningViewModel.selectedItem.observe(viewLifecycleOwner) {
            // Registered before the refresh observer on selectedItem in observeViewModel, so
            // LiveData sets contentId first and the new source sees it.
            getDiningViewModel.diningDataSourceFactory.contentId = it?.id
        }
        getDiningViewModel.disclaimer.observe(viewLifecycleOwner) {
            // Any result other than a Success holding a String blanks the text.
            binding.menuText.text = (it as? Success<*>)?.value as? String
        }
    }

    private fun observeViewModel() {
        getDiningViewModel.currentSection.observe(viewLifecycleOwner) {
            diningAdapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch(block = DiningStateCollector(this))
        viewLifecycleOwner.lifecycleScope.launch {
            diningAdapter.loadStateFlow.collectLatest {
                // For example, a swipe gives Loading and turns the spinner on; NotLoading or Error
                // turns it off.
                binding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }
        getDiningViewModel.selectedItem.observe(viewLifecycleOwner) {
            diningAdapter.refresh()
        }
        getDiningViewModel.disclaimer.observe(viewLifecycleOwner) {
            diningAdapter.notifyDataSetChanged()
        }
    }
}
