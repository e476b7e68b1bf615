/*
 * Keeps the fragment's root view clear of the on-screen keyboard by copying the IME insets, read
 * from the root's own window insets rather than the passed ones, into its margins on each insets
 * pass. The returned insets carry only the IME type, and the root's layout params must be margin
 * params or the cast throws.
 */
package app.forms.details2

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.branelor.media.sytalix.details.FormV2DetailsFragment

class ImeInsetsListener(val fragment: FormV2DetailsFragment) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val imeInsets =
            fragment.binding.root.rootWindowInsets.getInsets(
                WindowInsets.Type.ime()
            )
        fragment.binding.root.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                imeInsets.left, imeInsets.top, imeInsets.right, imeInsets.bottom
            )
            layoutParams = params
        }
        return WindowInsets.Builder()
            .setInsets(WindowInsets.Type.ime(), imeInsets).build()
    }
}
