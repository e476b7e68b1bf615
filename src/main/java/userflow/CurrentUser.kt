package userflow

import app.rooms.model.RoomsUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/** The signed-in user, once there is one (ChatService's flow holds null while there is none). */
fun Flow<RoomsUser?>.getCurrentUser(): Flow<RoomsUser> = filterNotNull()
