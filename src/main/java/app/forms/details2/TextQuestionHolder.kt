/*
 * Row holder for a question shown as an autocomplete field. Construction tints the title with the
 * adapter's theme color when one is set. setupViews runs prepareBind, clears the bound question,
 * and attaches QuestionClickListener kind 0 to the field and kind 1 to the input layout's end
 * icon.
 */
package app.forms.details2

import android.graphics.Color
import app.ui.binding2.SingleOptionBinding
import app.extensions.hasText

class TextQuestionHolder(
    adapter: FormDetailsAdapter,
    val binding: SingleOptionBinding
) : PhoneNumberTransform(adapter, binding) {

    init {
        with(adapter) {
            if (themeColor.hasText()) {
                val color = Color.parseColor(themeColor)
                binding.questionTitle.setTextColor(color)
            }
        }
    }

    fun setupViews() {
        prepareBind()
        binding.question = null
        binding.autoComplete.setOnClickListener(
            QuestionClickListener(this, 0)
        )
        binding.inputLayout.setEndIconOnClickListener(
            QuestionClickListener(this, 1)
        )
        // no question is available here, so this path always ends in a NullPointerException
        throw NullPointerException()
    }
}
