package app.tasks

import app.result.Result
import app.rooms.model.RoomsUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Gives the signed-in Rooms user, whom chat sends as and reads as. */
interface ChatService {
    suspend fun getCurrentUser(): Result<RoomsUser>

    /** The signed-in user as a flow: one value, null while no user can be had. */
    operator fun invoke(): Flow<RoomsUser?> = flow { emit(getCurrentUser().dataOrNull()) }
}
