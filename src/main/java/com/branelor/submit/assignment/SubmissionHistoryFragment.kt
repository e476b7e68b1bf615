/*
 * Displays a submission's history list. The view model's state flow is collected on the view
 * lifecycle, and each emitted list is handed to the adapter. The binding also receives the view
 * model so the layout can read its fields.
 */
package com.branelor.submit.assignment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui2.ViewModelEventBase
import com.branelor.submit.R
import app.submit.binding.SubmissionHistoryBinding
import kotlinx.coroutines.launch
import app.submit.assignment.SubmissionHistoryAdapter
import app.submit.assignment.recyclerView

class SubmissionHistoryFragment : Hilt_SubmissionHistoryFragment<SubmissionHistoryBinding>() {

    override fun getLayoutId() = R.layout.submission_history
    private val viewModel by viewModels<SubmissionHistoryViewModel>()
    private lateinit var adapter: SubmissionHistoryAdapter

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.submission_history))
        // The adapter must exist before the collection below starts, because every emission is
        // passed to it.
        adapter = SubmissionHistoryAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        // Collection runs in the view lifecycle scope, so it is cancelled when the fragment's view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { submissions ->
                adapter.submit(submissions)
            }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun getBaseViewModel(): ViewModelEventBase = viewModel
}
