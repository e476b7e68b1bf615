/*
 * Shows a staff user dialog on the parent fragment manager and wires its confirm action to the
 * kind 0 LoginActionLambda, which opens an app or its store page.
 */
package app.login.flow

import androidx.fragment.app.DialogFragment
import app.socket.SubscriptionUtils
import app.extensions.orTrue
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.StaffUserDialog

fun showStaffDialogCoroutine(fragment: LoginFragment) {
    val parentFragmentManager = fragment.parentFragmentManager
    val onConfirm = LoginActionLambda(0, fragment)
    // The same tag is used both for the lookup and for showing the dialog.
    val tag = SubscriptionUtils::class.java.simpleName
    // Only show the dialog when no attached instance exists yet
    if (parentFragmentManager.findFragmentByTag(tag)?.let { !it.isAdded }.orTrue()) {
        StaffUserDialog().apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, 2132082991)
            onConfirmAction = onConfirm
            // Back presses and outside touches do not dismiss the dialog.
            isCancelable = false
            show(parentFragmentManager, tag)
        }
    }
}
