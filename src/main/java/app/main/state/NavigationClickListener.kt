package app.main.state

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.app.R
import com.branelor.chat.ui.MessagesListFragment

/**
 * Picks the action from defaultCaller and casts target to the type that action needs, so a
 * mismatched pair throws ClassCastException. Any value not listed, including negatives and
 * anything above 28, falls to the terms-of-use branch.
 */
class NavigationClickListener(@JvmField val defaultCaller: Int, @JvmField val target: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (defaultCaller) {
            6 -> {
                (target as MessagesListFragment).findNavController().navigate(R.id.fragment_new_chat, null, null, null)
            }

            // Passes the click and the same view to the wrapped listener.
            16 -> (target as View.OnClickListener).onClick(view)

            28 -> (target as AnnouncementsNotificationsFragment).findNavController().navigateUp()

            // The other values' branches, the terms-of-use `else` among them, wait in
            // NavigationClickListenerPending.kt until what they call compiles.

        }
    }
}
