/*
 * Makes a coroutine block that pushes each history list the view model emits into the fragment's
 * adapter.
 */
package app.submit.assignment

import com.branelor.submit.assignment.SubmissionHistoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun SubmissionHistoryFragment.loadSubmissionHistory(): suspend CoroutineScope.() -> Unit = {
    viewModel.submissionHistory.collectLatest {
        adapter.submitList(it)
    }

}
