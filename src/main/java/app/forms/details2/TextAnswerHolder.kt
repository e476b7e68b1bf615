/*
 * Row holder for a free-text answer. At construction it colors the title and the input box stroke
 * with the adapter's theme color when that color has text. It then wires the answer field with a
 * text watcher and an editor action listener that both receive this holder, a touch listener, and
 * scrolling movement. Each listener is built with a numeric kind that selects its behavior.
 */
package app.forms.details2

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import app.forms.details.EditorDoneListener
import app.forms.details.ScrollParentTouchListener
import app.media.attachments.QuestionTextWatcher
import app.ui.binding2.FormFieldBindingBase
import app.extensions.hasText

class TextAnswerHolder(
    val adapter: FormDetailsAdapter,
    @JvmField
    val binding: FormFieldBindingBase
) : PhoneNumberTransform(adapter, binding) {


    init {
        with(adapter) {
            if (themeColor.hasText()) {
                binding.questionTitle.setTextColor(Color.parseColor(adapter.themeColor))
                binding.answerInputLayout.boxStrokeColor = Color.parseColor(adapter.themeColor)
            }
        }
        binding.etAnswerResponse.apply {

            addTextChangedListener(QuestionTextWatcher(3, this@TextAnswerHolder, adapter))
            setOnTouchListener(ScrollParentTouchListener(4))
            movementMethod = ScrollingMovementMethod()
            setOnEditorActionListener(EditorDoneListener(3, this@TextAnswerHolder))
        }
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0
        /** The touch listener's marker of this row (no id). */
        const val NO_ID: Int = -1
    }
}
