package app.actions

import app.rooms.model.RoomsUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The signed-in Rooms user as it becomes known: the null of a failed lookup is left out. */
fun Flow<RoomsUser?>.asRoomsUserFlow(): Flow<RoomsUser> = filterNotNull()
