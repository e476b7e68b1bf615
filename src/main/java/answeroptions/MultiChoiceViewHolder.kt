/*
 * Binds one GroupMember to a checkbox row: it sets the label, the checked state and a fixed
 * background colour, then attaches a DispatchClickListener that carries the adapter and the
 * option.
 */
package answeroptions

import app.ui.adapter.LifecycleViewHolder
import app.adapters.diff.DispatchClickListener
import androidx.core.content.ContextCompat
import app.databinding.MaterialCheckBoxBinding
import app.models.groups.GroupMember

class MultiChoiceViewHolder(
    val adapter: MultiChoiceAdapter,
    binding: MaterialCheckBoxBinding
) : LifecycleViewHolder(binding) {
    val binding: MaterialCheckBoxBinding

    fun bind(optionUI: GroupMember) {
        // A questionID with no stored answers gives null here, and isNullOrEmpty treats that as no
        // selection.
        val selectedAnswers = adapter.viewModel.multipleChoiceAnswers[adapter.questionID]
        if (!selectedAnswers.isNullOrEmpty() && selectedAnswers.any { it.optionId == optionUI.id }) {
            binding.checkBox.isChecked = true
        }
        binding.checkBox.isChecked = optionUI.selected
        val root = binding.root
        val color = ContextCompat.getColor(root.context, 2131100468)
        binding.checkBox.setBackgroundColor(color)
        binding.checkBox.text = optionUI.label
        // A new listener is set on every bind, so a recycled row drops the listener of the item it
        // showed before.
        root.setOnClickListener(DispatchClickListener(14, adapter, optionUI))
    }

    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        this.binding = binding
    }
}
