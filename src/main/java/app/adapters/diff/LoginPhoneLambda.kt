/*
 * Runs one of two fragment actions chosen by which: 0 shows the empty-login error on the user name
 * field and returns Unit, any other value returns the parent fragment.
 */
package app.adapters.diff

import com.branelor.auth.login.ui.adapters.LoginPhoneFragment

internal class LoginPhoneLambda(
    private val fragment: LoginPhoneFragment,
    private val which: Int
) : Function0<Any> {
    override fun invoke(): Any = when (which) {
        0 -> {
            fragment.binding!!.loginUserNameTextLayout.run {
                isHelperTextEnabled = true
                error = fragment.getString(R.string.empty_login_error_message)
            }
            Unit
        }
        else -> fragment.requireParentFragment()
    }
}
