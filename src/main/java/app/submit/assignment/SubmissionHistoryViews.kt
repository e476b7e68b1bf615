package app.submit.assignment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.submit.binding.AssignmentCardBinding
import app.submit.binding.SubmissionHistoryBinding

// The names under which the submission history screen (SubmissionHistoryFragment,
// SubmissionHistoryAdapter) reads its bindings' views.

/** The history's list. */
val SubmissionHistoryBinding.recyclerView: RecyclerView get() = historyList

/** The entry's "Late" mark: the submission was turned in after the due date. */
val AssignmentCardBinding.lateIndicator: View get() = root.requireViewById(com.branelor.app.R.id.lateIndicator)
