/*
 * Shows a paged list of athletics scores and wires it to the screen's view model: pages from
 * pagingData go into the adapter, and a refresh request or a new team filter makes the list
 * reload. Pull-to-refresh asks the view model to refresh, and the refreshing pair's second value
 * then calls adapter.refresh(). Choosing teams writes their ids into selectedFilterIds and passes
 * the current date back through setSearchText, which invalidates the paging source. The adapter is
 * lateinit, so setupViews must create it before any observer or collector touches it.
 */
package com.branelor.media.athletics.ui

import androidx.fragment.app.viewModels
import androidx.paging.CombinedLoadStates
import app.main.state.NavigationClickListener
import app.model.common.LabeledHash
import androidx.paging.LoadState
import androidx.lifecycle.lifecycleScope
import athleticsbinding.FragmentAthleticsBinding
import app.athletics.ui.AthleticScoreAdapter
import athleticsui.AthleticsScrollListener
import com.branelor.calendar.ui.CalendarView
import app.ui2.ViewModelEventBase
import dagger.hilt.android.AndroidEntryPoint
import decoration.AthleticsItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AthleticsFragment :
    Hilt_AthleticsFragment<FragmentAthleticsBinding>() {

    override fun bindViewModel() {
        binding.viewModel = athleticsViewModel
    }

    override fun setupViews() {
        athleticsViewModel.currentSection.observe(viewLifecycleOwner) { section ->
            section?.let {
            }
        }

        binding.root.requireViewById<CalendarView>(R.id.calendarView).setViewModel(athleticsViewModel)

        binding.toolbar.setOnMenuItemClickListener {
            true
        }

        // The adapter is created here, before the collector and observers below use it.
        adapter = AthleticScoreAdapter(athleticsViewModel)
        adapter.recyclerView = binding.recyclerView
        binding.recyclerView.addItemDecoration(AthleticsItemDecoration(24))
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives, so the
            // newest data replaces the old.
            athleticsViewModel.pagingData.collectLatest {
                adapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {

            }
        }

        athleticsViewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            refreshing?.let {
                // Only the pair's second value triggers a reload. It starts as (false, false), so
                // observing it does nothing, and refresh() sets (false, true), which reloads the
                // list.
                if (it.second) {
                    adapter.refresh()
                }
            }
        }

        athleticsViewModel.filteredEvents.observe(viewLifecycleOwner) { result ->
            result?.let {
                // The chosen teams' ids become the list's filter; the date the list shows stays.
                athleticsViewModel.selectedFilterIds = ArrayList(it.map { team -> team.nameHash.toString() })
                athleticsViewModel.setSearchText(athleticsViewModel.listDate.orEmpty())
            }
        }

        athleticsViewModel.events3.observe(viewLifecycleOwner) { result ->
            result?.let {
            }
        }

        athleticsViewModel.dates.observe(viewLifecycleOwner) { result ->
            result?.let {
            }
        }

        athleticsViewModel.schoolDates.observe(viewLifecycleOwner) { result ->
            result?.let {
            }
        }

        binding.filterButton.setOnClickListener {
            NavigationClickListener(24, this).onClick(it)
        }

        binding.recyclerView.addOnScrollListener(
            AthleticsScrollListener(
                this,
                DEFAULT_POSITION
            )
        )

        val swipeRefreshLayout = binding.swipeRefresh
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is turned off at once, and the reload then runs through the refreshing
            // observer above.
            swipeRefreshLayout.isRefreshing = false
            athleticsViewModel.refresh()
        }
    }


    companion object {
        /**
         * The starting position handed to the scroll listener.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * viewModels() scopes the model to this fragment, so it lasts across configuration changes.
     */
    val athleticsViewModel: AthleticsViewModel by viewModels()

    /** The screen's view model, as the shared click listener names it. */
    val viewModel: AthleticsViewModel get() = athleticsViewModel

    /** The teams chosen in the filter sheet filter the scores. */
    fun onFiltersSelected(teams: List<LabeledHash>) = athleticsViewModel.applyFilters(teams)

    /** The scores list's load states: the pull-to-refresh spinner shows while the list reloads. */
    fun loadStateCollector(states: CombinedLoadStates) {
        // The spinner shows only while the refresh state is Loading; NotLoading or Error hides it.
        binding.swipeRefresh.isRefreshing = states.refresh is LoadState.Loading
    }
    lateinit var adapter: AthleticScoreAdapter

    override fun getLayoutId(): Int = R.layout.fragment_athletics

    override fun getBaseViewModel(): ViewModelEventBase = athleticsViewModel
}
