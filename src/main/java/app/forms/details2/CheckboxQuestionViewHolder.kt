/*
 * Shows a checkbox-style question as a dropdown field whose options sit in a nested RecyclerView.
 * bindQuestion resets the holder and fills selectedOptions and the summary text from the options
 * already selected. It tints the field with the adapter's theme color and wires a
 * QuestionOptionsAdapter whose callback sends a toggled copy of the question to the view model.
 * The bind step and that callback share selectedOptions, so the summary text is refreshed on each
 * toggle without a rebind. The error highlight comes from the view model's error set for this
 * question and position.
 */
package app.forms.details2

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import app.models.sections.AttachmentEntity
import app.models.sections.CheckboxQuestion
import app.ui.binding2.DropdownBinding

class CheckboxQuestionViewHolder(
    private val adapter: FormDetailsAdapter,
    private val itemBinding: DropdownBinding
) : QuestionViewHolder(adapter, itemBinding) {
    /**
     * Tints the label once per holder, and only when the theme color string passes isValidColor,
     * so Color.parseColor is never given a string that failed that check.
     */
    init {
        if (adapter.themeColor.isValidColor()) {
            itemBinding.labelView.setTextColor(
                Color.parseColor(adapter.themeColor)
            )
        }
    }

    /**
     * Options currently ticked in this row; the toggle callback adds and removes entries by option
     * id, and its size feeds the summary text.
     */
    val selectedOptions = mutableListOf<AttachmentEntity>()

    fun bindQuestion(question: CheckboxQuestion) {
        clearState()
        if (question.hasSelectedOptions()) {
            selectedOptions.addAll(question.options.filter { it.isSelected })
            // The count comes from the question's own selected options, e.g. two of four ticked
            // formats the string with 2; takeIf falls back to an empty string if nothing was
            // added.
            itemBinding.dropdownInput.text =
                itemBinding.root.context.getString(
                    R.string.text_number_options_selected,
                    question.options.filter { it.isSelected }.size
                )
                    .takeIf { selectedOptions.isNotEmpty() }.orEmpty()
        }

        itemBinding.state = question

        if (adapter.themeColor.isValidColor()) {
            // Both the activated and the non-activated state map to the theme color, so the box
            // stroke keeps that color whether or not the field is active.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(-android.R.attr.state_activated)
            )
            val colors = intArrayOf(
                Color.parseColor(adapter.themeColor),
                Color.parseColor(adapter.themeColor)
            )
            val colorStateList = ColorStateList(states, colors)
            itemBinding.inputLayout.setBoxStrokeColorStateList(colorStateList)
        }

        // The input and its end icon each get an OptionsToggleClickListener, with 0 and 1 as the
        // mode passed to it.
        itemBinding.dropdownInput.setOnClickListener(OptionsToggleClickListener(this, 0))
        itemBinding.inputLayout.setEndIconOnClickListener(OptionsToggleClickListener(this, 1))

        val optionsAdapter = QuestionOptionsAdapter(
            1,
            question,
            adapter.themeColor,
            adapter.viewModel
        ) { option ->
            val optionIndex = question.options.indexOfFirst { it.id == option.id }
            val newOption = question.options[optionIndex]
                .copy(isSelected = !question.options[optionIndex].isSelected)
            // The view model gets a copy of the bound question with only this option flipped and
            // touched set; every option is copied, so the new question holds its own option
            // instances.
            adapter.viewModel.updateQuestion(
                adapter.viewModel.state.currentSection.clientId,
                adapter.viewModel.state.currentSectionIndex,
                question.copy(
                    options = question.options
                        .toMutableList()
                        .apply { set(optionIndex, newOption) }
                        .map { it.copy() },
                    touched = true
                )
            )
            // Turning an option off removes it by id, and turning it on appends it; e.g. ticking
            // an unticked option skips the removal, because the new copy is selected, and then
            // adds it.
            selectedOptions.removeIf { it.id == newOption.id && !newOption.isSelected }
            if (newOption.isSelected) {
                selectedOptions.add(newOption)
            }
            // The count comes from selectedOptions, which already includes this toggle, and it
            // also decides whether any text is shown.
            itemBinding.dropdownInput.text =
                itemBinding.root.context.getString(
                    R.string.text_number_options_selected,
                    selectedOptions.size
                )
                    .takeIf { selectedOptions.isNotEmpty() }.orEmpty()
        }
        optionsAdapter.submitList(question.options)
        itemBinding.recyclerView.adapter = optionsAdapter

        // Runs only when the errors value is non-null; the key pairs the question with this
        // holder's current adapter position.
        adapter.viewModel.errors.value?.let {
            if (it.contains(QuestionAnswerKey(question, bindingAdapterPosition))) {
                with(adapter) {
                    if (themeColor.isValidColor()) {
                        itemBinding.labelView.setTextColor(Color.parseColor(themeColor))

                        val states1 = arrayOf(
                            intArrayOf(android.R.attr.state_activated),
                            intArrayOf(-android.R.attr.state_activated)
                        )
                        val colors1 = intArrayOf(
                            Color.parseColor(themeColor),
                            Color.parseColor(themeColor)
                        )
                        val colorStateList1 = ColorStateList(states1, colors1)
                        itemBinding.inputLayout.setBoxStrokeColorStateList(colorStateList1)
                    }
                }
                // A match shows the divider and the error stroke card, while the else branch
                // clears both so a recycled holder drops an earlier highlight.
                itemBinding.dividerView.isVisible = true
                itemBinding.container.background = itemBinding.root.context.getDrawable(R.drawable.bg_error_stroke_card)
            } else {
                itemBinding.dividerView.isVisible = false
                itemBinding.container.background = null
            }
        }
    }
}
