package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModel
import app.ui.binding.WaitListBinding
import behavior.BehaviorAdapter
import com.branelor.pbis.behavior.model.NoteEntryUI
import com.branelor.pbis.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the activity log tab, listing the incentiveList of a BehaviorViewModel scoped to this
 * fragment alone, so it triggers its own loadData.
 */
@AndroidEntryPoint
class BehaviorActivityLogFragment : Hilt_BehaviorActivityLogFragment<WaitListBinding>() {

    override val layoutResId = R.layout.waitlist_list

    override fun provideViewModel(): BaseViewModel = viewModel

    val viewModel: BehaviorViewModel by viewModels()

    private lateinit var adapter: BehaviorAdapter

    /** Lists the state's activity log (its incentives). */
    fun renderViewState(state: behavior.BehaviorViewState) {
        adapter.submitList(state.incentiveList.filterIsInstance<NoteEntryUI>())
    }

    override fun initView() {
        adapter = BehaviorAdapter(BehaviorAdapter.diffCallback)
        viewModel.loadData()

        // Collection pauses below STARTED; each new state replaces the whole list and the
        // DIFF_CALLBACK works out the row changes.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                adapter.submitList(it.incentiveList.filterIsInstance<NoteEntryUI>())
            }
        }

        // The adapter is created at the top of initView, so it exists before the list receives it.
        binding.list.adapter = adapter
    }
}
