/*
 * Binds an EmailQuestion to a text input row. The constructor sets the theme colours and attaches
 * the text watcher, touch listener, scrolling movement and editor-done listener once per holder,
 * so binds never stack duplicate listeners. bind resets the error state and applies the question's
 * length limit. It then shows an error when the view model's errors contain this question at this
 * position, or when the question's showRequired flag is set. FormActionClickListener sets that
 * flag on email answers that fail the address check.
 */
package app.forms.details2

import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.forms.details.EditorDoneListener
import app.forms.details.ScrollParentTouchListener
import app.media.attachments.QuestionTextWatcher
import app.models.sections.EmailQuestion
import app.ui.binding2.TextFieldBinding2
import app.utils.DrawableUtils
import app.utils.StringUtils
import com.branelor.media.sytalix.R

class TextAnswerViewHolder(
    private val adapter: FormDetailsAdapter,
    @JvmField val binding: TextFieldBinding2
) : QuestionViewHolder(adapter, binding) {

    init {
        // A null or empty themeColor keeps the layout's colours, and any other value must be a
        // string Color.parseColor accepts, or construction throws.
        if (StringUtils.isNotNullOrEmpty(adapter.themeColor)) {
            binding.labelView.setTextColor(Color.parseColor(adapter.themeColor))
            binding.inputLayout.setBoxStrokeColor(Color.parseColor(adapter.themeColor))
        }
        binding.etAnswerResponse.addTextChangedListener(QuestionTextWatcher(1, this, adapter))
        binding.etAnswerResponse.setOnTouchListener(ScrollParentTouchListener(2))
        binding.etAnswerResponse.movementMethod = ScrollingMovementMethod()
        binding.etAnswerResponse.setOnEditorActionListener(EditorDoneListener(1, this))
    }

    fun bind(question: EmailQuestion) {
        clearError()
        this.binding.question = question
        // A length limit is installed only when the question carries one; otherwise the field
        // has none, so a recycled field keeps no earlier limit.
        if (question.maxLength > 0) {
            binding.etAnswerResponse.filters = arrayOf(InputFilter.LengthFilter(question.maxLength))
        } else {
            binding.etAnswerResponse.filters = emptyArray()
        }
        // If the errors LiveData has no value, neither branch runs and the row keeps its previous
        // divider and background.
        adapter.viewModel.errors.value?.let {
            if (it.contains(QuestionAnswerKey(question, bindingAdapterPosition))) {
                showError(
                    binding.root.context.getString(
                        R.string.please_enter_valid_input
                    ),
                    binding.root.context.getString(
                        R.string.error_icon_description
                    )
                )
            } else {
                // Only the divider and background are reset. The theme colours set by showError
                // match those applied at construction, so they need no reset.
                binding.dividerView.visibility = View.GONE
                binding.rootView.background = null
            }
        }
        // This check comes after the error-list check, so when both apply, the required message
        // overwrites the "please enter valid input" text.
        if (question.showRequired) {
            showRequiredError()
        }
    }

    /**
     * The message and icon views are looked up inside dividerView. If either id is absent, that
     * update is skipped, but the divider is still shown and the background still changes.
     */
    private fun showError(text: String?, description: String) {
        if (StringUtils.isNotNullOrEmpty(adapter.themeColor)) {
            binding.labelView.setTextColor(Color.parseColor(adapter.themeColor))
            binding.inputLayout.setBoxStrokeColor(Color.parseColor(adapter.themeColor))
        }
        binding.dividerView.visibility = View.VISIBLE
        binding.dividerView.findViewById<TextView>(R.id.messageTextView)?.text = text
        binding.dividerView.findViewById<ImageView>(R.id.errorImageView)?.contentDescription =
            description
        binding.rootView.background = DrawableUtils.resolveDrawable(
            binding.root.context,
            R.drawable.input_error_background
        )
    }

    fun showRequiredError() {
        // The same string serves as both the visible message and the icon's content description.
        val message = binding.root.context.getString(R.string.error_message_required)
        showError(message, message)
    }

    companion object {
        /** The touch listener's marker of this row (no id). */
        const val NO_ID: Int = -1
    }
}
