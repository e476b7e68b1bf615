/*
 * Binds a free-text answer field, typed here as a phone number question, with theme colors, a
 * length limit and an error highlight. The text watcher, the touch listener, the movement method
 * and the editor action listener are attached once in init rather than on each bind, so a recycled
 * holder does not stack them. The watcher and the editor listener get this holder, not a question.
 * bindQuestion then only resets state, swaps the input filters and applies or clears the
 * highlight.
 */
package app.forms.details2

import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import androidx.core.view.isVisible
import app.forms.details.EditorDoneListener
import app.forms.details.ScrollParentTouchListener
import app.media.attachments.QuestionTextWatcher
import app.models.sections.PhoneNumberQuestion
import app.ui.binding2.EditFieldBinding

class TextQuestionViewHolder(
    private val adapter: FormDetailsAdapter,
    @JvmField val itemBinding: EditFieldBinding
) : QuestionViewHolder(adapter, itemBinding) {
    companion object {
        const val DEFAULT_VALUE = 0
        /** The touch listener's marker of this row (no id). */
        const val NO_ID: Int = -1
    }

    init {
        if (adapter.themeColor.isValidColor()) {
            with(itemBinding) {
                labelView.setTextColor(Color.parseColor(adapter.themeColor))
                inputLayout.setBoxStrokeColor(Color.parseColor(adapter.themeColor))
            }
        }

        itemBinding.etAnswerResponse.addTextChangedListener(QuestionTextWatcher(2, this, adapter))
        itemBinding.etAnswerResponse.setOnTouchListener(ScrollParentTouchListener(3))
        // ScrollingMovementMethod lets text beyond the field's visible lines scroll within the
        // field.
        itemBinding.etAnswerResponse.movementMethod = ScrollingMovementMethod()

        itemBinding.etAnswerResponse.setOnEditorActionListener(EditorDoneListener(2, this))
    }

    fun bindQuestion(question: PhoneNumberQuestion) {
        clearState()
        itemBinding.state = question

        // A zero or negative maxLength means no limit, so the old filters are cleared.
        if (question.maxLength.isPositive()) {
            // The filter array is replaced rather than appended to, so a limit from an earlier
            // bind does not carry over; e.g. maxLength 10 caps input at 10 characters.
            itemBinding.etAnswerResponse.filters = arrayOf(
                InputFilter.LengthFilter(question.maxLength)
            )
        } else {
            itemBinding.etAnswerResponse.filters = emptyArray()
        }

        // The highlight follows question.isHighlighted, but only once the errors value is
        // non-null; with a null value the row keeps whatever styling it already had.
        adapter.viewModel.errors.value?.let {
            if (question.isHighlighted) {
                with(adapter) {
                    if (themeColor.isValidColor()) {
                        itemBinding.labelView.setTextColor(Color.parseColor(themeColor))
                        itemBinding.inputLayout.setBoxStrokeColor(Color.parseColor(themeColor))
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
