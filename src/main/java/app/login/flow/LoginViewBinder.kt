/*
 * Applies one emitted value to the login layout, and kind, fixed at construction, picks the
 * effect: social-login view visibility, loading overlay, snackbar from text or resource, or
 * submit-button state.
 */
package app.login.flow

import android.view.View
import app.ui2.hideKeyboard
import app.ui2.showSnackbar
import app.ui2.showSnackbarForResource
import app.login.databinding.LoginBinding

class LoginViewBinder(
    private val binding: LoginBinding,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (value as Boolean?)?.let { visible ->
                    binding.wvSocialLogin.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                (value as Boolean?)?.let { loading ->
                    binding.root.hideKeyboard()
                    binding.progressIndicatorContainer.visibility = if (loading) View.VISIBLE else View.GONE
                }
            }
            2 -> binding.root.showSnackbar(value as String, true)
            3 -> binding.root.showSnackbarForResource(value as Int)
            else -> {
                val message = value as String
                // Submit is enabled only at exactly the counter maximum length, for example 4 of
                // 4.
                binding.submitButton.isEnabled = binding.input.counterMaxLength == message.length
            }
        }
    }
}
