/*
 * A single listener class serves several controls on the forms details screen, taking its
 * behaviour from an action code fixed at construction. Code 0 shows an error dialog and code 1
 * submits the answers. Code 2 expands or collapses the description, and any other code opens a web
 * view page.
 */
package app.forms.details

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.databinding.ScreenBindingBase
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment

class RoomsFormsClickListener(
    private val fragment: RoomsFormsDetailsFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.showErrorDialog()
            }

            1 -> {
                val sub = fragment.getRoomsViewModel()
                sub.submitAnswers()
            }

            2 -> {
                val sub = fragment.getBinding() as ScreenBindingBase
                sub.description.toggle()
                // Read after toggle, so the label follows the new state: the expanded state shows
                // the warning_pulse string, the collapsed state shows read_more.
                sub.tvSeeMore.text = if (sub.description.expanded) {
                    fragment.getString(R.string.warning_pulse)
                } else {
                    fragment.getString(R.string.read_more)
                }
            }

            else -> {
                val sub = fragment.findNavController()
                val title = fragment.getString(R.string.privacy_policy)
                val arguments = bundleOf(
                    Pair("url", "https://docs.example/privacy-policy/"),
                    Pair("title", title),
                )
                // Global action with no navigation options or extras; the page gets its url and
                // title only from this bundle.
                sub.navigate(R.id.action_global_webView, arguments, null, null)
            }
        }
    }
}
