package helpers

import android.widget.EditText

/**
 * How an OtpView reads each box when it joins the boxes into one string.
 */
object OtpTextTransforms {
    val otpTextTransform: (EditText) -> CharSequence = { it.text }

    val plainTextTransform: (EditText) -> CharSequence = { it.text }
}
