/*
 * Restyles the toolbar's dropdown control to match the current team selection. The dropdown view
 * inside the toolbar's first child gets a background that is opaque when a team is selected and
 * nearly transparent otherwise. The matching menu item's icon is tinted with a theme color chosen
 * the same way.
 */
package stafflist

import android.view.View
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.StaffFragment
import app.model.common.LabeledHash
import app.databinding2.StaffListBinding
import app.ui2.resolveThemeColor

internal suspend fun staffToolbarTint(selectedTeam: LabeledHash?, fragment: StaffFragment) {
    val binding = fragment.binding as StaffListBinding
    val toolbar = binding.toolbar
    val dropdownButton =
        toolbar.getChildAt(0).findViewById<View>(R.id.actionDropdown)
    dropdownButton?.apply {
        // rounded background, faded while no team is selected
        setBackgroundResource(2131230927)
        background.alpha = if (selectedTeam != null) 255 else 25
    }
    toolbar.menu.findItem(R.id.actionDropdown)?.icon?.let {
        it.setTint(
            fragment.requireContext().resolveThemeColor(
                // theme color attributes for the selected and the unselected state
                if (selectedTeam != null) 2130968859
                else 2130968878
            )
        )
    }
}
