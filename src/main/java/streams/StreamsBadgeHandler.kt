/*
 * Observer whose branch is fixed by kind. Kind 0 casts the value to Badge and writes its count
 * into the badge pill. Any other kind expects a ScheduleClass and resets the view model's stream
 * state.
 */
package streams

import android.view.View
import app.badges2.Badge
import com.branelor.rooms.streams.ui.StreamsFragment
import schedule.model.ScheduleClass

/** Observer shared by the badge count ([kind] 0) and the reset event (any other [kind]). */
class StreamsBadgeHandler(
    private val fragment: StreamsFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val count = (value as Badge).count
                fragment.binding.badgePill.text =
                    fragment.resources.getQuantityString(2131886085, count, count)
                val badgePill = fragment.binding.badgePill
                // A count of zero or below hides the pill. For example, a count of 3 shows it with
                // the pluralised text.
                badgePill.visibility = if (count <= 0) View.GONE else View.VISIBLE
            }
            else -> {
                value as ScheduleClass
                fragment.streamsViewModel.resetState()
            }
        }
    }
}
