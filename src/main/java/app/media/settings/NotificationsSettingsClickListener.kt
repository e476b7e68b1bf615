package app.media.settings

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.NotificationsSettingsFragment

/**
 * Builds the click listener for an action code on the notifications settings screen; codes other
 * than 0 and 1 open the timezone list.
 */
fun NotificationsSettingsClickListener(
    fragment: NotificationsSettingsFragment,
    action: Int
): View.OnClickListener? {

    return when(action) {
        0 -> View.OnClickListener {
            with(fragment) {
                findNavController().navigateUp()
            }
        }
        else -> View.OnClickListener {
            with(fragment) {
                viewModel.run {
                    navigate(
                        ActionNotificationsFragmentToTimezoneListFragment(
                            viewModel.searchQuery.value.orEmpty()
                        )
                    )
                }
            }
        }
    }
}
