/*
 * Shows a searchable list of time zones. The view model's timezones StateFlow fills the adapter
 * through submitList, and each change to the search text runs the adapter's filter on the typed
 * query. The adapter gets the view model so that its rows can call into it. setupViews creates the
 * adapter, so the collector and the text watcher only run after it exists.
 */
package com.branelor.media.settings.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.media.settings.R
import app.ui2.ScopedViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.settings.binding.AbstractTimezoneListBinding
import kotlinx.coroutines.launch
import app.media.settings.TimezoneListAdapter
import app.media.settings.TimezoneListFragmentArgs

@AndroidEntryPoint
class TimezoneListFragment : Hilt_TimezoneListFragment<AbstractTimezoneListBinding>() {

    /**
     * lateinit and assigned in setupViews, so reading timezoneAdapter before that throws.
     */
    private lateinit var adapter: TimezoneListAdapter

    val timezoneListViewModel by viewModels<TimezoneListViewModel>()

    private val args by navArgs<TimezoneListFragmentArgs>()

    /** The screen's view model, as the search field's watcher reads it. */
    @JvmName("timezoneListViewModelOf")
    fun getTimezoneListViewModel(): TimezoneListViewModel = timezoneListViewModel

    /** The list's adapter and the screen's arguments (the time zone chosen so far). */
    internal val timezoneAdapter: TimezoneListAdapter get() = adapter
    internal val timezoneArgs: TimezoneListFragmentArgs get() = args

    override fun getLayoutId(): Int = R.layout.fragment_timezone_list

    override fun getBaseViewModel(): ScopedViewModel<*, *> = timezoneListViewModel

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // A new adapter is made for each new view, and the collector and the watcher below both
        // read this field.
        adapter = TimezoneListAdapter(timezoneListViewModel)
        binding.recyclerView.apply { this.adapter = this@TimezoneListFragment.adapter }

        // Tied to the view lifecycle, and the collector writes to the adapter stored on the
        // fragment.
        viewLifecycleOwner.lifecycleScope.launch {
            // The StateFlow starts with an empty list, so the list stays blank until the first
            // fetch result is handled.
            timezoneListViewModel.timezones.collect { timezones ->
                adapter.submitList(timezones)
            }
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters on every keystroke, and a null text is passed on as it is.
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    override fun bindViewModel() {
        binding.apply {
            // Gives the layout's bindings the view model.
            this.viewModel = timezoneListViewModel
        }
    }
}
