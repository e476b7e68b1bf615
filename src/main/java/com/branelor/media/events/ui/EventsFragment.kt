/*
 * Builds the events screen by wiring a calendar view, a toolbar menu, an app bar offset listener
 * and a paged RecyclerView to EventsViewModel. setupViews registers one AppEventObserver per
 * view-model LiveData, each wrapping an EventsFragmentAction with its own index, and starts two
 * coroutines: one feeds pagedEvents into the adapter, the other mirrors the adapter's load state
 * onto the swipe-refresh spinner. Both coroutines run in viewLifecycleOwner's scope, so they stop
 * when the view is destroyed. The adapter has to be assigned before those coroutines start,
 * because both read it.
 */
package com.branelor.media.events.ui

import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import appbar.OffsetListener
import app.ui2.ViewModelEventBase
import dagger.hilt.android.AndroidEntryPoint
import events.databinding.EventsFragmentBinding
import decorations.SpacingDecoration
import app.events.ui.EventsAdapter
import app.events.ui.EventsFragmentAction
import app.events.ui.EventsFilterDialog
import com.branelor.calendar.ui.CalendarView
import kotlinx.coroutines.launch
import menus.MenuItemClickListener
import observers.AppEventObserver

@AndroidEntryPoint
class EventsFragment : Hilt_EventsFragment<EventsFragmentBinding>() {
    val viewModel: EventsViewModel by viewModels()
    /**
     * Assigned in setupViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: EventsAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_events
    }

    override fun setupViews() {
        activity?.setTitle(getString(R.string.events))

        viewModel.currentSectionState.observe(
            viewLifecycleOwner,
            AppEventObserver(23, EventsFragmentAction(this@EventsFragment, 1))
        )

        binding.tbCalendarSettings.setOnMenuItemClickListener(MenuItemClickListener(13, this))
        binding.root.requireViewById<CalendarView>(R.id.calendarView).setViewModel(viewModel)

        // The adapter gets both the view model and the list it will be attached to.
        adapter = EventsAdapter(viewModel, binding.rvEventsList)
        binding.rvEventsList.addItemDecoration(SpacingDecoration(24))
        binding.rvEventsList.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Each PagingData generation, whether first load, refresh or a new source after
            // invalidation, is handed to the adapter here.
            viewModel.pagedEvents.collect { adapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state turns the spinner on, so append loads at the end of the list
            // show no spinner.
            adapter.loadStateFlow.collect { loadStates ->
                binding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }

        viewModel.selectedEvent.observe(
            viewLifecycleOwner,
            AppEventObserver(23, EventsFragmentAction(this@EventsFragment, 2))
        )

        viewModel.selectedDate2.observe(
            viewLifecycleOwner,
            AppEventObserver(23, EventsFragmentAction(this@EventsFragment, 3))
        )

        viewModel.datesWithEvents.observe(
            viewLifecycleOwner,
            AppEventObserver(23, EventsFragmentAction(this@EventsFragment, 4))
        )

        viewModel.eventsFilter.observe(
            viewLifecycleOwner,
            AppEventObserver(23, EventsFragmentAction(this@EventsFragment, 5))
        )

        viewModel.loadingState.observe(
            viewLifecycleOwner,
            AppEventObserver(23, EventsFragmentAction(this@EventsFragment, 6))
        )

        // Attached last, after every LiveData observer has been registered.
        binding.abCalendarEvent.addOnOffsetChangedListener(OffsetListener(this, 1))

        val layout = binding.swipeRefresh
        layout.setOnRefreshListener {
            // refresh() starts the reload asynchronously, so the spinner is cleared at once, and
            // the load-state collector above shows it again while refresh is Loading.
            adapter.refresh()
            layout.isRefreshing = false
        }
    }

    /** The toolbar's filter item opens the section's filters (MenuItemClickListener hands it here). */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than the filter action is passed to the superclass unchanged.
        if (item.itemId != R.id.filterAction) return super.onOptionsItemSelected(item)
        EventsFilterDialog.show(this)
        return true
    }

    override fun bindViewModel() {
        // Exposes the view model to the layout's data binding expressions.
        binding.viewModel = viewModel
    }

    override fun getBaseViewModel(): ViewModelEventBase {
        return viewModel
    }
}
