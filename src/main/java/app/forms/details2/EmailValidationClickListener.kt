/*
 * Drives a two-step email check on the fragment by switching between the address entry layout
 * (phoneLayout) and the code entry layout (otpLayout). Type 0 is the main button. On the address
 * step with a well-formed address, it stores the email, moves to the code step, disables the
 * button and asks the view model to verify the address. On the code step, it validates the entered
 * code. Type 1 asks for verification again, type 2 steps back from the code step or ends with an
 * empty, unsuccessful result, and any other type ends the same way.
 */
package app.forms.details2

import android.util.Patterns
import android.view.View
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.ESignatureEmailValidationFragment

class EmailValidationClickListener(
    val fragment: ESignatureEmailValidationFragment,
    private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Both conditions must hold, so a malformed address on the address step does
                // nothing. The address comes from codeInput and is checked against
                // Patterns.EMAIL_ADDRESS.
                if (fragment.binding.phoneLayout.visibility == View.VISIBLE &&
                    Patterns.EMAIL_ADDRESS.matcher(fragment.binding.codeInput.text).matches()) {
                    fragment.binding.phoneLayout.visibility = View.GONE
                    fragment.binding.otpLayout.visibility = View.VISIBLE
                    fragment.binding.nextButton.text =
                        fragment.requireContext().getString(R.string.forms_verify_button_text)
                    // Nothing in this listener enables the button again.
                    fragment.binding.nextButton.isEnabled = false
                    fragment.email = fragment.binding.codeInput.text.toString()
                    fragment.viewModel.verifyEmail(fragment.email, fragment.navArgs.formUniqueId)
                } else if (fragment.binding.otpLayout.visibility == View.VISIBLE) {
                    fragment.viewModel.validateEmail(fragment.email, fragment.binding.otpView.getText())
                }
            }
            1 -> {
                // This reuses fragment.email as stored by type 0, so a resend sends whatever
                // address the address step last accepted.
                fragment.viewModel.verifyEmail(fragment.email, fragment.navArgs.formUniqueId)
            }
            2 -> {
                if (fragment.binding.otpLayout.visibility == View.VISIBLE) {
                    fragment.binding.phoneLayout.visibility = View.VISIBLE
                    fragment.binding.otpLayout.visibility = View.GONE
                    fragment.binding.nextButton.text = fragment.requireContext().getString(R.string.forms_next_button_text)
                } else if (fragment.binding.phoneLayout.visibility == View.VISIBLE) {
                    fragment.sendResult("", false)
                }
            }
            else -> {
                fragment.sendResult("", false)
            }
        }
    }

}
