/*
 * Marks the given school as current by handing its id to the view model's current-school use case.
 */
package app.schools.menu

import schools.School
import com.branelor.media.organization.ui.SchoolsMenuViewModel

internal class SaveSchoolCoroutine(
    private val viewModel: SchoolsMenuViewModel,
    private val school: School,
) {
    suspend fun run() {
        viewModel.currentSchoolUseCase.select(school.id)
    }
}
