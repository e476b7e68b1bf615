/*
 * Wraps one of two login actions as a no-argument function selected by kind. Kind 0 launches an
 * installed app or, when it is not installed, a store listing for it. Any other kind returns a new
 * LoginStateHolder built on the fragment's view model.
 */
package app.login.flow

import android.content.Intent
import android.net.Uri
import com.branelor.auth.login.ui.LoginFragment

internal class LoginActionLambda(
    private val kind: Int,
    private val fragment: LoginFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Opens the installed app, or its store page when it is missing
                val intent = fragment.requireContext().packageManager?.getLaunchIntentForPackage("com.branelor.thrillshare") ?: Intent(
                    "android.intent.action.VIEW", Uri.parse("market://details?id=com.branelor.thrillshare")
                )
                fragment.startActivity(intent)
                return Unit
            }
            else -> return LoginStateHolder(fragment.viewModel)
        }
    }
}
