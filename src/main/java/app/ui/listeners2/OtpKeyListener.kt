/*
 * Key handler for one OTP digit field. Delete on an empty field moves focus back to the previous
 * field, and Enter on the last field hides the keyboard. It returns false, so the field still
 * handles the key itself.
 */
package app.ui.listeners2

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.branelor.core.ui.customviews.OtpView
import app.ui2.hideKeyboard

class OtpKeyListener(
    private val previousEditText: EditText?,
    private val currentEditText: EditText,
    private val otpView: OtpView
) :
    View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                // Acting only on ACTION_DOWN moves focus once per press. Requiring an empty field
                // means the first Delete erases this field's own digit.
                if (event?.action == KeyEvent.ACTION_DOWN &&
                    previousEditText != null && v is EditText && v.text.isNullOrEmpty()
                ) {
                    OtpView.focusNext(currentEditText, previousEditText)
                }
            }
            KeyEvent.KEYCODE_ENTER -> {
                if (v == otpView.editTexts.last()) {
                    otpView.hideKeyboard()
                }
            }
        }
        return false
    }
}
