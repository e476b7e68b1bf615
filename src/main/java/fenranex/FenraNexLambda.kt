/*
 * Handles untyped values in one of two ways, chosen by mode. Mode 0 takes a School. It writes the
 * school's name into both titles, sets the fragment's hasPendingDestination flag and starts
 * observeSections in the view lifecycle scope. Any other mode takes a nullable School list. It
 * shows or hides the organization views, moves the menu title's top margin and gives the selected
 * schools to organizationAdapter. The margin state is kept per instance, so only the instance that
 * changed the margin can restore it.
 */
package fenranex

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.branelor.media.menu.ui.FenraNexFragment
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import menubinding.SectionsMenuFragmentBinding as SectionsMenuBinding
import extensions.toPx
import kotlinx.coroutines.launch
import schools.School
import kotlin.jvm.internal.Lambda
import utils.StringUtils
import androidx.lifecycle.lifecycleScope

class FenraNexLambda(val fragment: FenraNexFragment, val mode: Int): Lambda<Unit>(1), (Any?) -> Unit{
    /**
     * Holds null until the first empty list, then keeps the margin from the layout.
     */
    private var defaultTopMargin: Int? = null
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if mode 0 gets anything but a School.
                val section = obj as School
                (fragment.binding as SectionsMenuBinding).tvSchoolName.text = section.name
                (fragment.binding as SectionsMenuBinding).tvToolbarTitle.text = section.name
                val currentOrg =
                    (fragment.schoolsViewModel.value as SchoolsMenuViewModel).schoolsMediator.value as List<School>?
                // Pending when a school with the chosen name exists that is not the selected one
                fragment.hasPendingDestination = currentOrg?.any {
                    it.name == section.name && !it.isSelected
                } ?: false
                // The coroutine is tied to the view lifecycle, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.observeSections()
                }
            }
            else -> {
                val organizationList = obj as List<School>?
                (fragment.binding as SectionsMenuBinding).tvMyOrganizationsTitle.isVisible =
                    !StringUtils.isNullOrEmpty(organizationList)
                (fragment.binding as SectionsMenuBinding).clSelectClassWrapper.isVisible =
                    !StringUtils.isNullOrEmpty(organizationList)
                // For a null or empty list, both views above are hidden and the menu title gets a
                // 24 dp top margin. The original margin is restored once the list is non-empty again.
                if (StringUtils.isNullOrEmpty(organizationList)) {
                    (fragment.binding as SectionsMenuBinding).tvMediaMenuMenuTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Stored only once. Otherwise a second empty list would record 24 dp as
                        // the default.
                        if (defaultTopMargin == null) defaultTopMargin = topMargin
                        topMargin = 24.toPx()
                    }
                } else {
                    // If no empty list came first, nothing was changed, so nothing is restored.
                    defaultTopMargin?.let { margin ->
                        (fragment.binding as SectionsMenuBinding).tvMediaMenuMenuTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin = margin
                        }
                    }
                }
                // A null list submits an empty list, and only schools with isSelected set appear.
                fragment.organizationAdapter.submitList(organizationList.orEmpty().filter { org ->
                    org.isSelected
                })
            }
        }
    }
}
