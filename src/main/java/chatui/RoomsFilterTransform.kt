package chatui

import app.result.Result
import app.rooms.model.RoomsUser
import app.rooms.model.Ward
import common.DashboardContentState
import schedule.model.ScheduleClass
import kotlin.coroutines.Continuation

/**
 * Whom the messages list is for (its filteredRooms): a guardian's wards by name, else the user's
 * own name, again whenever the user, the wards or the selected class changes; as the stream's
 * header, where a ward's name wins over the user's. [continuation] is the compiled lambda's own
 * and carries nothing; kind 0 is the only one built.
 */
fun RoomsFilterTransform(
    kind: Int,
    continuation: Continuation<Unit>?,
): suspend (RoomsUser?, Result<List<Ward>>, DashboardContentState<ScheduleClass>) -> String = { user, wards, _ ->
    wards.dataOrNull().orEmpty().joinToString { it.name }.ifEmpty { user?.fullName.orEmpty() }
}
