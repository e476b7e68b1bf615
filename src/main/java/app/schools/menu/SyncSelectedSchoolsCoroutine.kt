package app.schools.menu

import app.extensions.isTrue
import schools.School
import app.utils.StringUtils
import com.branelor.media.organization.ui.SchoolsMenuViewModel

internal class SyncSelectedSchoolsCoroutine(
    private val viewModel: SchoolsMenuViewModel,
) {
    // Stores the pending selection state of each school in the list, then clears the list
    suspend fun run() {
        val schoolList = viewModel.schoolsList
        for (school in schoolList) {
            // Re-read on every iteration, so a change to schools during the loop is seen by later
            // entries.
            val schoolsList = viewModel.schools.value as List<School>?
            var isChecked: Boolean? = null
            val selectedSchools = if (schoolsList == null) {
                emptyList<School>()
            } else {
                schoolsList
                    .filter { input -> input.isSelected }
            }
            val selectedSchool = selectedSchools
                .firstOrNull { it.id == school.id }

            // Null when the school is not among the currently selected schools.
            val s = if (selectedSchool?.isSelected.isTrue()) selectedSchool else null

            // Not currently selected, so the stored value becomes the inverse of the school's own
            // flag.
            if (s == null) {
                isChecked = false
                if (!school.isSelected) {
                    isChecked = true
                }
            } else {
                // Never empty here, since it contains the school that was just found: a toggled
                // subscribed school is stored as unsubscribed.
                if (StringUtils.isNotEmpty(selectedSchools)) {
                    isChecked = !school.isSelected
                }
                // Same fallback rule as the unselected branch.
                if (isChecked == null) {
                    isChecked = false
                    if (!school.isSelected) {
                        isChecked = true
                    }
                }
            }
            viewModel.schoolsUseCase.emit(school.id, isChecked!!)
        }
        // Cleared only after every entry is stored; an exception partway through leaves the whole
        // list pending.
        viewModel.schoolsList.clear()
    }
}
