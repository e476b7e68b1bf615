/*
 * Reacts to two kinds of observed values on the forms details screen, chosen by a kind code set at
 * construction. Kind 0 takes a count and shows the see-more link only when the count is above
 * five. Any other kind takes a sent event and shows a success or error snackbar.
 */
package app.forms.details

import android.view.View
import app.databinding.ScreenBindingBase
import app.ui2.showSnackbar
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import events.MessageSentEvent

class RoomsFormsObserver(
    private val fragment: RoomsFormsDetailsFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Strictly greater: a count of 5 hides the link, 6 shows it.
                val isAnsweredAboveThreshold = (input as Number).toInt() > 5
                val sub = fragment
                val root = (sub.getBinding() as ScreenBindingBase).tvSeeMore
                root.visibility = if (isAnsweredAboveThreshold) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            else -> {
                // A null event, or an event whose isSent is null, changes nothing on screen.
                val event = input as MessageSentEvent<*>?
                if (event != null) {
                    val wasSent = event.isSent() as Boolean?
                    if (wasSent != null) {
                        if (wasSent) {
                            val sub = fragment
                            val root = (sub.getBinding() as ScreenBindingBase).root
                            val view = sub
                            val message = view.getString(R.string.success_submit_text)
                            root.showSnackbar(message, false)
                            // On success the position cache is emptied before the refresh, so
                            // reloaded data does not meet stale cached positions.
                            sub.getRoomsViewModel().positionCache.clear()
                            sub.getRoomsViewModel().refresh()
                        } else {
                            val sub = fragment
                            val root = (sub.getBinding() as ScreenBindingBase).root
                            val view = sub
                            val message = view.getString(R.string.error_submit_text)
                            // The second argument is true only on this failure path and false on
                            // success.
                            root.showSnackbar(message, true)
                        }
                    }
                }
            }
        }
    }
}
