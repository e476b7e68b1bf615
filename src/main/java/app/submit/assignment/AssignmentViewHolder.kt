/*
 * View holder wrapping a SubmitAssignmentBinding, exposing TYPE = 0 in its companion.
 */
package app.submit.assignment

import app.submit.binding.SubmitAssignmentBinding
import app.ui.adapter.LifecycleViewHolder

class AssignmentViewHolder(
    val binding: SubmitAssignmentBinding
) : LifecycleViewHolder(binding) {
    companion object {
        const val TYPE = 0
    }
}
