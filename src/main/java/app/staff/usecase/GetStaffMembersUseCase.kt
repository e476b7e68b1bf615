/*
 * The current section id is read on each call and sent with the page, size and team to the
 * repository behind the feature delegate. The cast throws if that delegate is any other type.
 */
package app.staff.usecase

import app.home.feed.FeatureDelegate
import app.result.Result
import app.staff.StaffDirectory
import app.staff2.StaffDirectoryRepository
import school.CurrentSectionHolder

/** One page of the open staff section's directory, optionally of one team (filter). */
class GetStaffMembersUseCase(
    private val staffDataSource: FeatureDelegate,
    private val currentSectionHolder: CurrentSectionHolder,
) {
    suspend fun execute(teamId: Long?, page: Int, pageSize: Int): Result<StaffDirectory> =
        (staffDataSource.delegate as StaffDirectoryRepository).fetchStaffDirectoryPage(
            page,
            pageSize,
            currentSectionHolder.getCurrentSection().id,
            teamId,
        )
}
