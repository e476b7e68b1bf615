/*
 * Handles two kinds of callbacks for the e-mail one-time-code screen, chosen by mode. Mode 0 takes
 * the typed code as a String and updates the next button and the error styling. Every other mode
 * takes a MessageSentEvent carrying the validation outcome. Both paths act on the fragment's
 * binding, so they must run while that binding exists, and both return Unit.
 */
package app.forms.details2

import events.MessageSentEvent
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.ui2.showErrorSnackbar
import com.branelor.media.sytalix.details.ESignatureEmailValidationFragment

class ESignatureValidationLambda(
    private val fragment: ESignatureEmailValidationFragment,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // The value is cast to String, so mode 0 must only receive the code text; any
                // other type throws ClassCastException.
                val code = value as String
                val binding = fragment.binding
                binding.nextButton.isEnabled = code.length == 6
                // At five characters with an error showing, e.g. after one digit of a rejected
                // code is deleted, the error flag is cleared, the boxes are reset to the dark
                // input background and the logo tint returns to its normal color.
                if (code.length == 5 && binding.otpView.hasError) {
                    binding.otpView.apply {
                        hasError = false
                        reset(true)
                        editTexts.forEach {
                            it.background = ContextCompat.getDrawable(it.context, R.drawable.bg_ppb_dark_input_card)
                        }
                    }
                    binding.logoView.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(binding.root.context, R.color.ppb_logo)
                    )
                }
            }
            else -> {
                // The event's content must be a Boolean: true hands the e-mail back through
                // sendResult, and false tints the logo as invalid, marks the code view in error
                // and shows the incorrect-code snackbar.
                if ((value as MessageSentEvent<*>).content as Boolean) {
                    fragment.sendResult(fragment.email, true)
                } else {
                    val binding = fragment.binding
                    binding.logoView.imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(binding.root.context, R.color.ppb_invalid)
                    )
                    binding.otpView.setError()
                    binding.rootLayout.showErrorSnackbar(fragment.requireContext().getString(R.string.error_incorrect_otp_message))
                }
            }
        }
        return Unit
    }
}
