/*
 * Binds one GroupMember to a CheckedTextView row. It sets the label, the checked state and a
 * background colour that depends on whether the option is selected, then attaches a
 * DispatchClickListener that carries the adapter and the option.
 */
package answeroptions

import app.ui.adapter.LifecycleViewHolder
import app.adapters.diff.DispatchClickListener
import androidx.core.content.ContextCompat
import app.databinding.CheckedItemBinding
import app.models.groups.GroupMember

class SingleChoiceViewHolder(
    val adapter: SingleChoiceAdapter,
    binding: CheckedItemBinding
) : LifecycleViewHolder(binding) {
    val binding: CheckedItemBinding

    fun bind(optionUI: GroupMember) {
        // When no answer is stored for this question, selectedAnswer is null and so is
        // selectedAnswer?.optionId.
        val selectedAnswer = adapter.viewModel.singleChoiceAnswers[adapter.questionID]
        if (selectedAnswer?.optionId == optionUI.id) {
            binding.checkedTextView.isChecked = true
        }
        val selected = optionUI.selected
        binding.checkedTextView.isChecked = selected
        val root = binding.root
        // Selected and unselected options use different background colours
        if (selected) {
            binding.checkedTextView.setBackgroundColor(ContextCompat.getColor(root.context, 2131099709))
        } else {
            binding.checkedTextView.setBackgroundColor(ContextCompat.getColor(root.context, 2131100468))
        }
        binding.checkedTextView.text = optionUI.label
        // Setting the listener on every bind means a recycled row drops the previous item's
        // listener.
        root.setOnClickListener(DispatchClickListener(15, adapter, optionUI))
    }

    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        this.binding = binding
    }
}
