/*
 * Holds the bound assignment card views for one recycler row.
 */
package app.submit.assignment

import androidx.recyclerview.widget.RecyclerView
import app.submit.binding.AssignmentCardBinding

class SubmissionHistoryViewHolder(
    val binding: AssignmentCardBinding
) : RecyclerView.ViewHolder(binding.root)
