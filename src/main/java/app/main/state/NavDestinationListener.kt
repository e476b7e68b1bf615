/*
 * Each destination change updates the view model's top-level state, then either hides the rooms
 * menu badge and label, sets isRoomsMenuOpen and sends HideMenus, or clears that flag and sends
 * ShowMenusEvent.
 */
package app.main.state

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity

/**
 * Updates the menu state of [MainActivity] whenever the navigation destination changes.
 */
internal class NavDestinationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // A top-level destination goes through the view model method; any other destination only
        // sets the flag to false.
        val isTopLevel = activity.topLevelDestinationIds.contains(destination.id)
        if (isTopLevel) {
            activity.viewModel.onTopLevelDestination()
        } else {
            activity.viewModel.isTopLevelDestination.value = false
        }

        if (destination.id == 2131362549) {
            // The rooms menu is open: hide its badge and label
            val binding = activity.binding
            binding.roomsMenuBadgeView.visibility = View.GONE

            val menuBinding = activity.binding
            menuBinding.tvMenu.visibility = View.GONE

            activity.isRoomsMenuOpen = true

            activity.viewModel.onMenuEvent(HideMenus.INSTANCE)
        } else {
            // Any other destination clears this, so it stays true only while that one destination
            // is shown.
            activity.isRoomsMenuOpen = false

            activity.viewModel.onMenuEvent(ShowMenusEvent.INSTANCE)
        }
    }
}
