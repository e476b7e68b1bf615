package app.tasks

import app.result.Result
import app.rooms.model.RoomsUser

/** Gives the signed-in Rooms user, whom chat sends as and reads as. */
interface ChatService {
    suspend fun getCurrentUser(): Result<RoomsUser>
}
