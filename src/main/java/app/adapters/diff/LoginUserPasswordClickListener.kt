/*
 * Handles clicks on the login password screen, with which choosing the action: 0 passes true to
 * the view model's clickEvent k, any other value starts a login that first records whether
 * notification posting is permitted in autoLoginAttempted, then sends the typed user name and
 * password to login.
 */
package app.adapters.diff

import android.Manifest
import android.view.View
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

internal class LoginUserPasswordClickListener(
    private val fragment: LoginUserPasswordFragment,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (which) {
            0 -> fragment.viewModel.value.clickEvent.k(true)
            else -> {
                fragment.viewModel.value.run {
                    autoLoginAttempted = fragment.permissionsManager.hasPermission(
                        fragment.requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
                (fragment.viewModel.value as LoginViewModel).run {
                    // With a null binding or field, toString on the null text gives the string
                    // "null", not an empty string.
                    val username: String = fragment
                        .binding?.loginUserNameEditText?.text.toString()
                    val password: String = fragment
                        .binding?.loginPasswordEditText?.text.toString()
                    login(username, password)
                }
            }
        }
    }
}
