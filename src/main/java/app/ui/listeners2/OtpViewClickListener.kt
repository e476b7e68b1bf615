/*
 * Routes focus when an OTP field is tapped. The first field always takes focus from touch. A tap
 * on a disabled later field sends focus to the first enabled field, if one exists.
 */
package app.ui.listeners2

import android.view.View
import com.branelor.core.ui.customviews.OtpView

class OtpViewClickListener(private val otpView: OtpView, private val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                otpView.editTexts.first().requestFocusFromTouch()
            }
            else -> {
                // An enabled field receives the tap normally, so nothing is redirected.
                if (!v.isEnabled) {
                    val view = otpView.editTexts.firstOrNull {
                        it.isEnabled
                    }
                    view?.requestFocus()
                }
            }
        }
    }
}
