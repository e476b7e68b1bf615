package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.branelor.core.ui.customviews.OtpView

/**
 * Watches one box of an [OtpView]: a typed digit moves the focus on to [next], and every change
 * hands the whole code to the view's text listener. [previous] is the box before, null for the
 * first; [kind] is the watcher's role as the view passes it.
 */
class OtpTextWatcher(
    private val kind: Int,
    private val previous: EditText?,
    private val otpView: OtpView,
    private val current: EditText,
    private val next: EditText?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrEmpty() && next != null) {
            OtpView.focusNext(current, next)
        }
        otpView.notifyTextChanged()
    }
}
