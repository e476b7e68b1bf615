/*
 * Gives typed access to the country-code selector's views. inflate creates the layout and passes
 * its root to bind, which looks up each required child by id and fails if one is absent.
 */
package app.login.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.auth.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** View binding of layout/fragment_country_code_selector: the search field, the countries and the select button. */
class FragmentCountryCodeSelectorBinding private constructor(
    private val rootView: LinearLayout,
    val countryCodeTextSearch: TextInputEditText,
    val countryCodeSourceList: RecyclerView,
    val selectCountry: MaterialButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCountryCodeSelectorBinding {
            // The inflater never attaches the view itself. The addView below attaches it only when
            // asked, and a null parent leaves the root detached.
            val root = inflater.inflate(R.layout.fragment_country_code_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentCountryCodeSelectorBinding {
            // find returns the child with that id. If it is absent, find throws a
            // NullPointerException naming the id's resource, so no partial binding is built.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The cast requires the layout's root to be a LinearLayout; any other root class
            // throws ClassCastException here.
            return FragmentCountryCodeSelectorBinding(
                root as LinearLayout, find(R.id.countryCodeTextSearch), find(R.id.countryCodeSourceList), find(R.id.selectCountry)
            )
        }
    }
}
