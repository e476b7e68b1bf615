package livefeed

import androidx.fragment.app.FragmentManager
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

/** Opens the schools sheet for the side menu's schools button. */
object LiveFeedMapper {
    fun showSchoolsMenu(fragmentManager: FragmentManager) = SchoolsMenuBottomSheetDialog.show(fragmentManager)
}
