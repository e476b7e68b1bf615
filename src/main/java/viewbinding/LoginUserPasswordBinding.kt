/*
 * Builds the login form's view holder from the inflated layout, either by inflating it here or
 * from a root view that is already inflated. Both paths end in bind, which looks up each child by
 * id and fails at once when one is missing, so a holder never has an absent view.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.auth.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** View binding of layout/login_user_password_fragment: email, password, sign-in and sign-up. */
class LoginUserPasswordBinding private constructor(
    private val rootView: LinearLayout,
    val email: TextInputEditText,
    val password: TextInputEditText,
    val loginButton: MaterialButton,
    val signUpButton: MaterialButton,
) : ViewBinding {

    /**
     * Returns the root already typed as LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginUserPasswordBinding {
            // Inflates without attaching; the next line adds the root itself, and with a null
            // parent nothing is added even when attachToParent is set.
            val root = inflater.inflate(R.layout.login_user_password_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): LoginUserPasswordBinding {
            // Any missing id throws a NullPointerException that names the resource, instead of
            // leaving a field null.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The root is cast to LinearLayout, so a layout with a different root type throws
            // here; the arguments follow the constructor's order.
            return LoginUserPasswordBinding(
                root as LinearLayout,
                find(R.id.email),
                find(R.id.password),
                find(R.id.loginButton),
                find(R.id.signUpButton),
            )
        }
    }
}
