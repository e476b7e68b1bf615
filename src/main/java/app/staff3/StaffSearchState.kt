package app.staff3

import app.socket.SubscriptionUtils
import app.staff.usecase.GetStaffMembersUseCase
import app.staff.usecase.SearchStaffMembersUseCase

/**
 * Holds the current team, query and paging source so a new StaffPagingSource can be built from
 * them.
 */
class StaffSearchState(
    val staffUIDataMapper: SubscriptionUtils,
    val searchStaffMembersUseCase: SearchStaffMembersUseCase,
    val getStaffMembersUseCase: GetStaffMembersUseCase
) {

    var pagingSource: StaffPagingSource? = null

    var teamId: Long? = null

    var searchQuery: String? = null

    /** A new paging source for the current team and query; it is kept so a change can invalidate it. */
    fun create(): StaffPagingSource =
        StaffPagingSource(staffUIDataMapper, searchStaffMembersUseCase, getStaffMembersUseCase, teamId, searchQuery)
            .also { pagingSource = it }
}
