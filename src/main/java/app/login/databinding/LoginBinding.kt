/*
 * Gives typed access to the sign-in layout's views. inflate creates the layout and passes its root
 * to bind, which looks up all twenty-one children by id and builds the binding from them. Every
 * child is required: one absent id stops the whole bind with a NullPointerException naming that
 * id, and no partial binding is returned. The binding only holds references to the views, so it is
 * tied to the view tree it was bound from.
 */
package app.login.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.tabs.TabLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.auth.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

/** View binding of layout/login_fragment: the sign-in card with its tabs, the code card and the sign-in WebView. */
class LoginBinding private constructor(
    private val rootView: FrameLayout,
    val cvLogin: MaterialCardView,
    val loginTabs: TabLayout,
    val loginCodeTab: LinearLayout,
    val loginTabContainer: FragmentContainerView,
    val emailInput: TextInputEditText,
    val continueButton: MaterialButton,
    val googleButton: MaterialButton,
    val microsoftButton: MaterialButton,
    val facebookButton: MaterialButton,
    val cvAuthCode: MaterialCardView,
    val lastFourDigits: MaterialTextView,
    val input: TextInputLayout,
    val otpInput: TextInputEditText,
    val submitButton: MaterialButton,
    val resendCodeButton: MaterialButton,
    val otherAccountButton: MaterialButton,
    val cvForgotPassword: MaterialCardView,
    val loginProgress: ProgressBar,
    val wvSocialLogin: FrameLayout,
    val webView: WebView,
    val progressIndicatorContainer: FrameLayout,
) : ViewBinding {

    /**
     * This is the FrameLayout that the cast in bind checked, so callers get the root typed without
     * casting again.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginBinding {
            // With attach set to true, the inflater would return the parent rather than the
            // inflated root. Inflating detached keeps root the layout's own view, which is what
            // bind must search from.
            val root = inflater.inflate(R.layout.login_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): LoginBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The arguments follow the constructor's order, and each find infers its view type
            // from the matching parameter. Adding a view therefore needs a parameter and a find at
            // the same position.
            return LoginBinding(
                root as FrameLayout,
                find(R.id.cvLogin),
                find(R.id.loginTabs),
                find(R.id.loginCodeTab),
                find(R.id.loginTabContainer),
                find(R.id.emailInput),
                find(R.id.continueButton),
                find(R.id.googleButton),
                find(R.id.microsoftButton),
                find(R.id.facebookButton),
                find(R.id.cvAuthCode),
                find(R.id.lastFourDigits),
                find(R.id.input),
                find(R.id.otpInput),
                find(R.id.submitButton),
                find(R.id.resendCodeButton),
                find(R.id.otherAccountButton),
                find(R.id.cvForgotPassword),
                find(R.id.loginProgress),
                find(R.id.wvSocialLogin),
                find(R.id.webView),
                find(R.id.progressIndicatorContainer),
            )
        }
    }
}
