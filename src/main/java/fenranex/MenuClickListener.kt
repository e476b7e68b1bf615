/*
 * Handles clicks for several menu controls, and the kind code picked at construction decides the
 * action: toggling the organizations section, selecting the events section, opening notifications,
 * or showing the schools menu. Every branch works through the fragment it holds. Kind 0 needs the
 * fragment's binding to be a SectionsMenuBinding, or the cast throws.
 */
package fenranex

import livefeed.LiveFeedMapper
import menubinding.SectionsMenuBinding
import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.media.menu.ui.R
import com.branelor.media.menu.ui.FenraNexFragment
import com.branelor.media.menu.ui.SchoolSection

class MenuClickListener(val fragment: FenraNexFragment, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The switch is flipped by hand from its current state, and the views below follow
                // the new value, not the old one.
                val isChecked =
                    !(fragment.requireBinding() as SectionsMenuBinding).showOrganizationsSwitch.isChecked
                (fragment.requireBinding() as SectionsMenuBinding).showOrganizationsSwitch.isChecked =
                    isChecked
                (fragment.requireBinding() as SectionsMenuBinding).vDivider.visibility =
                    if (isChecked) {
                        // 0 and 8 are View.VISIBLE and View.GONE, so the divider takes no space
                        // while the section is off.
                        0
                    } else {
                        8
                    }
                (fragment.requireBinding() as SectionsMenuBinding).rvMediaMenuOrganizationSelector.visibility =
                    if (isChecked) {
                        0
                    } else {
                        8
                    }
                (fragment.requireBinding() as SectionsMenuBinding).vDivider2.visibility =
                    if (isChecked) {
                        0
                    } else {
                        8
                    }
                (fragment.requireBinding() as SectionsMenuBinding).tvAllOrganizations.visibility =
                    if (isChecked) {
                        0
                    } else {
                        8
                    }
                (fragment.requireBinding() as SectionsMenuBinding).llUnsubscribeOrganizations.visibility =
                    if (isChecked and fragment.canUnsubscribe) {
                        // The row shows only when the section is on and the fragment allows
                        // unsubscribing, so with canUnsubscribe false it stays GONE even when the
                        // section is on.
                        0
                    } else {
                        8
                    }
            }
            1 -> {
                // Replaces the selected section with one named by the localized events string.
                fragment.sectionsViewModel.selectedSectionState.value = SchoolSection(fragment.getString(R.string.events))
            }
            // Any kind other than 0, 1 or 2 falls to the last branch, which shows the schools menu
            // through the parent fragment manager.
            2 -> fragment.findNavController().navigate(R.id.notificationsFragment, null, null, null)
            else -> LiveFeedMapper.showSchoolsMenu(fragment.parentFragmentManager)
        }
    }
}
