package helpers

import android.view.View
import android.widget.EditText

/**
 * A box that gets the focus puts the cursor after its digit.
 */
class OtpFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && v is EditText) {
            v.setSelection(v.length())
        }
    }
}
