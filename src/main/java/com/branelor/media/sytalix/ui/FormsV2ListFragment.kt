/*
 * Shows paged forms in a list with a toolbar search box and pull-to-refresh. The view model's
 * paging flow is pushed into the adapter, and the adapter's load state drives the refresh spinner,
 * so a swipe calls adapter.refresh and the spinner stops once the refresh load leaves Loading.
 * Both collectors run in the view lifecycle scope and stop when the view is destroyed.
 */
package com.branelor.media.sytalix.ui

import android.app.SearchManager
import android.content.Context
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.ui2.ViewModelEventBase
import databinding.FragmentFormsV2ListBinding
import app.sytalix.list.FormsSearchQueryListener
import app.sytalix.list.FormsV2ListAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FormsV2ListFragment :
    Hilt_FormsV2ListFragment<FragmentFormsV2ListBinding>() {

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    val formsViewModel: FormsV2ListViewModel by viewModels()

    lateinit var adapter: FormsV2ListAdapter
    lateinit var searchView: SearchView

    /** The pending search, started 800 ms after the last keystroke; unset until the first one. */
    lateinit var textChangeCountDownJob: Job

    override fun getLayoutId(): Int = R.layout.forms_v2_list_fragment

    override fun setupViews() {
        val searchItem = binding.materialToolbar.menu.findItem(R.id.forms_menu_search)
        // The search menu item must use a SearchView action view, or this cast throws.
        searchView = searchItem.actionView as SearchView
        with(searchView) {
            (requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager).apply {
                setSearchableInfo(getSearchableInfo(requireActivity().componentName))
            }
            setOnQueryTextListener(FormsSearchQueryListener(this@FormsV2ListFragment))
        }

        adapter = FormsV2ListAdapter(formsViewModel)
        binding.formsRecyclerView.adapter = adapter

        // Feeds the paged forms into the list
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            formsViewModel.formsPagingData.collectLatest { adapter.submitData(it) }
        }

        // Mirrors the list's refresh state on the pull-to-refresh indicator
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                binding.swipeToRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        binding.swipeToRefreshLayout.setOnRefreshListener { adapter.refresh() }
    }

    override fun bindViewModel() {
        // Exposes the view model to the layout's data-binding expressions.
        binding.viewModel = formsViewModel
    }

    /**
     * Returns the same instance as formsViewModel for the base fragment.
     */
    override fun getBaseViewModel(): ViewModelEventBase = formsViewModel
}
