package app.staff.usecase

import app.home.feed.FeatureDelegate
import app.result.Result
import app.staff.StaffDirectory
import app.staff2.StaffDirectoryRepository
import school.CurrentSectionHolder

/**
 * Staff of the open section matching [query] (name, title, department or e-mail), optionally of one
 * team; the search is not paged, so [pageSize] only sizes the request the list made.
 */
class SearchStaffMembersUseCase(
    private val staffDataSource: FeatureDelegate,
    private val currentSectionHolder: CurrentSectionHolder,
) {
    suspend fun execute(query: String, teamId: Long?, pageSize: Int): Result<StaffDirectory> =
        (staffDataSource.delegate as StaffDirectoryRepository).fetchStaffDirectory(
            query,
            teamId,
            currentSectionHolder.getCurrentSection().id,
        )
}
