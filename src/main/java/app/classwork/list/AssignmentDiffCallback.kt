package app.classwork.list

import androidx.recyclerview.widget.DiffUtil
import app.models.reports.AssignmentUI

/** Classwork items are the same item when their ids match, and unchanged when all fields match. */
class AssignmentDiffCallback : DiffUtil.ItemCallback<AssignmentUI>() {

    override fun areItemsTheSame(oldItem: AssignmentUI, newItem: AssignmentUI): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AssignmentUI, newItem: AssignmentUI): Boolean = oldItem == newItem
}
