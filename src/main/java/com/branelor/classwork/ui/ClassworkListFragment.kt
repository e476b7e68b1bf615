/*
 * Shows a paged classwork list with two tabs, pull-to-refresh and a refresh spinner that follows
 * view-model state. Pages flow from the view model's pagingData into the adapter, collected on the
 * view's lifecycle. A tab change writes the tab index into the view model's page, then refreshes
 * the adapter, so the next paging source reads the new page. The spinner is turned off by the
 * scroll, classwork-state and refresh observers, not by the refresh calls. initArguments must run
 * before setupViews, because setupViews reads the lateinit adapter.
 */
package com.branelor.classwork.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.assignments.binding.ClassworkListBinding as FragmentClassworkListBinding
import app.classwork.list.ClassworkListAdapter
import app.classwork.list.renderUiState
import com.google.android.material.tabs.TabLayout
import app.ui2.ViewModelEventBase
import app.ui2.observeWhenStarted
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ClassworkListFragment : Hilt_ClassworkListFragment<FragmentClassworkListBinding>() {

    /**
     * The delegate creates the fragment-scoped view model on the first read of its value and
     * returns the same instance after that.
     */
    private val viewModelDelegate = viewModels<ClassworkListViewModel>()

    fun getViewModel(): ClassworkListViewModel = viewModelDelegate.value

    /** The view model, under the name the list's collectors (app.classwork.list) read it by. */
    val viewModel: ClassworkListViewModel
        /**
         * The property's default getter would be getViewModel(), the same JVM signature as the
         * function above, so the getter needs its own JVM name.
         */
        @JvmName("classworkListViewModel") get() = getViewModel()

    /**
     * Assigned in initArguments; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ClassworkListAdapter

    override fun getBaseViewModel(): ViewModelEventBase = getViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_classwork_list

    override fun initArguments() {
        adapter = ClassworkListAdapter(getViewModel())
    }

    override fun setupViews() {
        binding.assignmentsList.adapter = adapter

        // launchIn(this) makes the collection a child of the view lifecycle's coroutine, so it
        // stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel()
                .pagingData
                .onEach(adapter::submitData)
                .launchIn(this)
        }

        binding.creditsButton.setOnClickListener { openNavigationBar() }

        binding.ptrLayout.setOnRefreshListener { adapter.refresh() }

        // The saved tab is selected before the listener is attached, so restoring it doesn't run a
        // refresh. An out-of-range page gives a null tab, and then no tab is selected.
        binding.tabLayout.getTabAt(getViewModel().page)?.select()
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab falls back to page 0. The page must be set before refresh,
                    // because the new paging source's check compares page with DEFAULT_VALUE.
                    getViewModel().page = tab?.position ?: 0
                    adapter.refresh()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )

        getViewModel().scrollToPosition.observe(
            viewLifecycleOwner,
            {
                // Every emission scrolls to the top and stops the spinner 50 ms later; the emitted
                // value itself is ignored.
                lifecycleScope.launch {
                    binding.assignmentsList.scrollToPosition(0)
                    delay(50)
                    binding.ptrLayout.isRefreshing = false
                }
            }
        )

        // Both success states stop the spinner and make the list clickable, and StudentUnavailable
        // stops it and blocks clicks. Any other state leaves both as they are.
        getViewModel().classworkState.observeWhenStarted(viewLifecycleOwner) {
            when (it) {
                is ClassworkViewState.AssignmentsStudentsSuccess,
                is ClassworkViewState.StudentSelected -> {
                    binding.ptrLayout.isRefreshing = false
                    binding.assignmentsList.isClickable = true
                }
                is ClassworkViewState.StudentUnavailable -> {
                    binding.ptrLayout.isRefreshing = false
                    binding.assignmentsList.isClickable = false
                }
                else -> Unit
            }
        }

        // Each non-null selected class the view model passes on reloads the list.
        getViewModel().isAdapterRefreshing.observe(
            viewLifecycleOwner,
            { adapter.refresh() }
        )
    }

    /** The list's load states as they change: the progress, badge, list and empty text follow them. */
    fun onLoadStatesChanged(loadStates: androidx.paging.CombinedLoadStates) {
        // The load states are rendered in a coroutine on the view's lifecycle scope, so rendering
        // ends once the view is gone.
        viewLifecycleOwner.lifecycleScope.launch { renderUiState(loadStates) }
    }

    override fun bindViewModel() {
        binding.viewModel = getViewModel()
    }
}
