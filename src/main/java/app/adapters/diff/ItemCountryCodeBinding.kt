/*
 * The country-code row's three child views are looked up once from an already inflated root.
 * Binding fails at once if any of them is absent, so a missing view never surfaces later as a
 * null.
 */
package app.adapters.diff

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

/** View binding of layout/item_country_code: a country's flag, name and its code beside a radio button. */
internal class ItemCountryCodeBinding private constructor(
    private val rootView: LinearLayout,
    val flagImageView: ImageView,
    val countryNameTextView: TextView,
    val countryCodeRadioButton: RadioButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(root: View): ItemCountryCodeBinding {
            // Searches the whole tree under root for the id. A missing view throws with the id's
            // resource name, so a layout change shows up when bind is called.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException.
            return ItemCountryCodeBinding(
                root as LinearLayout, find(R.id.flagImageView), find(R.id.countryNameTextView), find(R.id.countryCodeRadioButton)
            )
        }
    }
}
