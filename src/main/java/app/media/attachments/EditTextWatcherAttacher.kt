/*
 * When a TextInputLayout gets its EditText, adds a TEXT_INPUT_LAYOUT_TYPE QuestionTextWatcher that
 * refreshes host on edits, then refreshes host once.
 */
package app.media.attachments

import app.collect.FormHost
import com.google.android.material.textfield.TextInputLayout

class EditTextWatcherAttacher(private val host: FormHost) : TextInputLayout.OnEditTextAttachedListener {
    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        val editText = textInputLayout.editText
        if (editText != null) {
            editText.addTextChangedListener(QuestionTextWatcher(0, textInputLayout, host))

            host.refresh()
        }
    }

}
