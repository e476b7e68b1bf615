/*
 * Holds one classwork row and toggles its instructions and attachments together. Any of four views
 * starts the toggle, and then the footer label and the collapse button are brought in line with
 * the new state.
 */
package app.classwork.list

import android.view.View
import app.assignments.binding.ClassworkItemBinding
import app.ui.adapter.LifecycleViewHolder
import com.branelor.classwork.R

class ClassworkViewHolder(val binding: ClassworkItemBinding) :
    LifecycleViewHolder(binding) {

    init {
        binding.bCollapse.setOnClickListener(ExpandToggleListener(this, 0))
        binding.tvInstructions.setOnClickListener(ExpandToggleListener(this, 1))
        binding.attachments.setOnClickListener(ExpandToggleListener(this, 2))
        binding.footerView.setOnClickListener(ExpandToggleListener(this, 3))
    }

    fun refreshExpandState() {
        binding.attachments.toggle()
        binding.tvInstructions.toggleExpanded()
        val context = itemView.context
        val expandStringRes =
            if (binding.tvInstructions.collapsed) null else context?.getString(R.string.collapse)
        val footerText = expandStringRes ?: context?.getString(R.string.expand)
        binding.footerView.text = footerText
        // Collapse is hidden while the instructions are collapsed and the attachments either
        // cannot expand or cannot collapse.
        val goneCondition = binding.tvInstructions.collapsed && !binding.attachments.canExpand ||
                binding.tvInstructions.collapsed && !binding.attachments.canCollapse
        binding.bCollapse.visibility = if (goneCondition) View.GONE else View.VISIBLE
    }
}
