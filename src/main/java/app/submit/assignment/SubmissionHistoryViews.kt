package app.submit.assignment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.submit.binding.AssignmentCardBinding
import app.submit.binding.SubmissionHistoryBinding
import com.branelor.core.ui.customviews.ExpandableTextView

// The names under which the submission history screen (SubmissionHistoryFragment,
// SubmissionHistoryAdapter) reads its bindings' views.

/** The history's list. */
val SubmissionHistoryBinding.recyclerView: RecyclerView get() = historyList

/** The entry's "Late" mark: the submission was turned in after the due date. */
val AssignmentCardBinding.lateIndicator: View get() = root.requireViewById(com.branelor.app.R.id.lateIndicator)

/** Whether the whole text shows; setting it expands or folds the text. */
var ExpandableTextView.isExpanded: Boolean
    get() = !collapsed
    set(value) {
        if (value == collapsed) toggleExpanded()
    }
