/*
 * One click listener class serves several views of RoomsMenuFragment, with action choosing the
 * behaviour: 0 updates the chat switch button text, 1 reselects the section and restores the last
 * class, and any other value navigates to the activity log.
 */
package app.pririlor.internal

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.branelor.pririlor.R
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.launch

class RoomsMenuClickListener(
    val fragment: RoomsMenuFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Toggles the selection state
            0 -> {
                fragment.updateChatSwitchButtonText(!fragment.binding.cbRoomsMenuToggle.isChecked)
            }

            // Reselects the current section, then reloads in the view model scope
            1 -> {
                val model = fragment.viewModel
                // Without a selected section the reselect is skipped, but the restore below is
                // still launched and finishes after onClick returns.
                model.classesRepository.selectedSection?.let {
                    model.classesRepository.selectSection(it)
                }
                model.viewModelScope.launch {
                    model.classesRepository.restoreLastSelectedClass()
                }
            }

            else -> {
                fragment.findNavController().navigate(
                    R.id.schedule_menu_to_activity_log,
                    null,
                    navOptions(RoomsMenuActionLambda(fragment, 2)),
                    null
                )
            }
        }
    }
}
