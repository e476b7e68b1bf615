/*
 * Shows the rewards held by a behavior view model scoped to this fragment alone. It loads that
 * data when the view is set up and again on each pull-to-refresh. While the view is started, it
 * re-lists the state's rewardsList each time the state emits.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModel
import app.ui.binding.StudentOverviewBinding
import behavior.StudentNoteAdapter
import com.branelor.pbis.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StudentOverviewFragment : Hilt_StudentOverviewFragment<StudentOverviewBinding>() {

    override val layoutResId = R.layout.notes_list

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Scoped to this fragment rather than to the parent screen, so its loads run apart from the
     * BehaviorFragment's view model.
     */
    private val viewModel: BehaviorViewModel by viewModels()

    private lateinit var adapter: StudentNoteAdapter

    /** The view model, under the name the tab's coroutine (package behavior) reads it by. */
    val behaviorViewModel: BehaviorViewModel get() = viewModel

    /** Another user, ward or class: the overview loads again. */
    fun handleQueryParams(params: Any?) = viewModel.loadData()

    override fun initView() {
        adapter = StudentNoteAdapter(StudentNoteAdapter.DIFF_CALLBACK)
        viewModel.loadData()

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                // Null entries are dropped before the list reaches the adapter, so rows are bound
                // only for non-null rewards.
                adapter.submitList(it.rewardsList.filterNotNull())
            }
        }

        binding.refresh.setOnRefreshListener {
            viewModel.loadData()
        }

        binding.list.adapter = adapter
    }
}
