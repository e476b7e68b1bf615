package app.login.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.auth.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * View binding of layout/login_phone_fragment: the phone tab's country-code button, its number field
 * (in [phoneLayout], which shows the number's error) and its button.
 */
class LoginPhoneBinding private constructor(
    private val rootView: LinearLayout,
    val text: TextInputEditText,
    val button: MaterialButton,
    val phoneLayout: TextInputLayout,
    val countryCodeButton: MaterialButton,
) : ViewBinding {
    /** The phone number field ([text]), as the shared click listener names it. */
    val loginPhoneEditTxt: TextInputEditText get() = text

    /** The continue button ([button]), as the phone field's watcher names it. */
    val continueButton: MaterialButton get() = button

    /** The number's layout ([phoneLayout]), which shows its error, as LoginPhoneLambda names it. */
    val loginUserNameTextLayout: TextInputLayout get() = phoneLayout


    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginPhoneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoginPhoneBinding {
            val root = inflater.inflate(R.layout.login_phone_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): LoginPhoneBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return LoginPhoneBinding(root as LinearLayout, find(R.id.text), find(R.id.button), find(R.id.phoneLayout),
                find(R.id.countryCodeButton))
        }
    }
}
