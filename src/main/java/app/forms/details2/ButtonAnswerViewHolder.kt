/*
 * Binds a RequiredListField question row whose main control is a button. Theming of the label and
 * button happens once, when the holder is created. Each bind then fills the title from the view
 * model's retryLimit and maxAnswerLength and wires button clicks to a DispatchClickListener built
 * with code 20, the adapter and this holder. Finally it shows or clears the card's error look,
 * depending on whether the view model's error list holds this question at this position.
 */
package app.forms.details2

import android.graphics.Color
import android.view.View
import app.adapters.diff.DispatchClickListener
import app.models.sections.RequiredListField
import app.ui.binding2.RecyclerCardBinding
import app.utils.DrawableUtils
import app.utils.StringUtils
import com.branelor.media.sytalix.R

class ButtonAnswerViewHolder(
    private val adapter: FormDetailsAdapter,
    private val binding: RecyclerCardBinding
) : QuestionViewHolder(adapter, binding) {

    init {
        // This runs once per holder, not once per bind. A null or empty themeColor keeps the
        // layout's own colours, and any other value must be a string Color.parseColor accepts, or
        // it throws IllegalArgumentException.
        if (StringUtils.isNotNullOrEmpty(adapter.themeColor)) {
            binding.labelView.setTextColor(Color.parseColor(adapter.themeColor))
            binding.answerButton.apply {
                setBackgroundColor(Color.parseColor(adapter.themeColor))
                setTextColor(Color.WHITE)
            }
        }
    }

    fun bind(question: RequiredListField) {
        // This is called first so a recycled holder starts from the base class's cleared state
        // before this bind decides the error display.
        clearError()
        this.binding.question = question
        binding.titleView.text = binding.root.context.getString(R.string.question_item_limit_title, adapter.viewModel.retryLimit, adapter.viewModel.maxAnswerLength)
        binding.answerButton.setOnClickListener(DispatchClickListener(20, adapter, this))
        // If the errors LiveData holds no value, this whole block is skipped, and the divider and
        // background stay as the last bind left them. The lookup key pairs the question with this
        // holder's current bindingAdapterPosition.
        adapter.viewModel.errors.value?.let {
            if (it.contains(QuestionAnswerKey(question, bindingAdapterPosition))) {
                if (StringUtils.isNotNullOrEmpty(adapter.themeColor)) {
                    binding.labelView.setTextColor(Color.parseColor(adapter.themeColor))
                }
                binding.dividerView.visibility = View.VISIBLE
                binding.cardLayout.background =
                    DrawableUtils.resolveDrawable(
                        binding.root.context,
                        R.drawable.input_error_background
                    )
            } else {
                // Both error markers are reset here, so a recycled row that showed an error for
                // another question does not keep it.
                binding.dividerView.visibility = View.GONE
                binding.cardLayout.background = null
            }
        }
    }

}
