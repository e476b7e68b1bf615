/*
 * Lists notification groups in the order of their schools. It loads the schools and the groups,
 * buckets groups by organization id, then takes each school's groups in school order. getGroups
 * wraps this in a suspending lambda that yields an empty list instead of a failure.
 */
package app.notifications3

import app.result.Failure
import app.result.Result
import app.result.Success
import schools.School
import app.ui.state.SchoolsUseCase
import notification.NotificationGroup

class GetNotificationGroupsByOrganizationsUseCase(
    private val getSchoolsUseCase: SchoolsUseCase,
    private val getNotificationGroupsUseCase: NotificationGroupsUseCase
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute(): Result<*> {
        val schools = getSchoolsUseCase.load()
        // Both loads run before either result is checked, so a failed school load still makes the
        // groups call.
        val groups = getNotificationGroupsUseCase.execute(true)
        if (schools !is Success<*> || groups !is Success<*>) {
            return Failure()
        }

        val groupsById: Map<Long, List<NotificationGroup>> =
            (groups.value as List<NotificationGroup>).groupBy {
                it.orgId
            }

        // Schools sort by name, then by id for equal names. A school with no groups adds nothing,
        // and groups whose orgId matches no school id are dropped.
        val groupList = (schools.value as List<School>)
            .sortedWith(compareBy({ it.name }, { it.id }))
            .flatMap { groupsById[it.id] ?: emptyList() }
        // An empty list is reported as Failure even when both loads succeeded.
        return if (groupList.isNotEmpty()) {
            Success(groupList)
        } else {
            Failure()
        }
    }

    /** The groups as one suspending read (none when the lookup fails), for callers that take it as a flow. */
    fun getGroups(): suspend () -> List<NotificationGroup> = {
        @Suppress("UNCHECKED_CAST")
        ((execute() as? Success<*>)?.value as? List<NotificationGroup>).orEmpty()
    }
}
