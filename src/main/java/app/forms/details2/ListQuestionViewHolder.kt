/*
 * Binds a list question to a nested options RecyclerView and an error highlight. bindQuestion
 * resets the holder and builds a QuestionOptionsAdapter whose callback sends the view model a copy
 * of the question with one option's isSelected flipped and touched set. It then shows or clears
 * the error styling from the view model's error set. The callback changes no view in this row by
 * itself.
 */
package app.forms.details2

import android.graphics.Color
import androidx.core.view.isVisible
import app.models.sections.ListQuestion
import app.ui.binding2.ListBinding

/**
 * List question whose options are ticked and unticked in its list.
 */
class ListQuestionViewHolder(
    private val adapter: FormDetailsAdapter,
    private val itemBinding: ListBinding
) : QuestionViewHolder(adapter, itemBinding) {
    init {
        if (adapter.themeColor.isValidColor()) {
            itemBinding.titleView.setTextColor(
                Color.parseColor(adapter.themeColor)
            )
        }
    }

    fun bindQuestion(question: ListQuestion) {
        clearState()
        itemBinding.state = question

        val optionsAdapter = QuestionOptionsAdapter(
            3,
            question,
            adapter.themeColor,
            adapter.viewModel
        ) { option ->
            val optionIndex = question.options.indexOfFirst { it.id == option.id }
            val updatedOption = question.options[optionIndex].copy(
                isSelected = !question.options[optionIndex].isSelected
            )
            adapter.viewModel.updateQuestion(
                adapter.viewModel.state.currentSection.clientId,
                adapter.viewModel.state.currentSectionIndex,
                question.copy(
                    options = question.options
                        .toMutableList()
                        .apply { set(optionIndex, updatedOption) }
                        .map { it.copy() },
                    touched = true
                )
            )
        }
        optionsAdapter.submitList(question.options)
        itemBinding.recyclerView.adapter = optionsAdapter

        // Only runs when errors has a value; the key combines the question with this holder's
        // current adapter position, and the else branch removes a highlight left from an earlier
        // bind.
        adapter.viewModel.errors.value?.let {
            if (it.contains(QuestionAnswerKey(question, bindingAdapterPosition))) {
                with(adapter) {
                    if (themeColor.isValidColor()) {
                        itemBinding.titleView.setTextColor(Color.parseColor(themeColor))
                    }
                }
                itemBinding.dividerView.isVisible = true
                itemBinding.container.background = itemBinding.root.context.getDrawable(R.drawable.bg_error_stroke_card)
            } else {
                itemBinding.dividerView.isVisible = false
                itemBinding.container.background = null
            }
        }
    }
}
