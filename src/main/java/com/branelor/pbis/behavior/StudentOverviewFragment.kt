package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui2.ViewModelEventBase
import app.ui.binding.StudentOverviewBinding
import behavior.StudentNoteAdapter
import com.branelor.pbis.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the overview list. Data loads once on setup and again on each pull to refresh.
 */
@AndroidEntryPoint
class StudentOverviewFragment : Hilt_StudentOverviewFragment<StudentOverviewBinding>() {

    override fun getLayoutId() = R.layout.student_overview_fragment

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    private val viewModel: BehaviorViewModel by viewModels()

    private lateinit var adapter: StudentNoteAdapter

    override fun setupViews() {
        adapter = StudentNoteAdapter(StudentNoteAdapter.DIFF_CALLBACK)
        viewModel.loadData()

        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                adapter.submitList(it.rewardsList.filterNotNull())
            }
        }

        // Each pull starts all three fetches again, not only the overview.
        binding.refresh.setOnRefreshListener {
            viewModel.loadData()
        }

        binding.list.adapter = adapter
    }
}
