/*
 * Fetches the ward list for the first rooms-user value, passing limit through to the repository.
 */
package app.wards

import app.result.Result
import app.rooms.model.Ward
import app.tasks.ChatService
import repository.RoomsRepository

class WardsListProvider(
    val limit: Int,
    val getRoomsUser: ChatService,
    val repository: RoomsRepository
) : WardsProvider {

    override suspend fun getWards(): Result<List<Ward>> = getRoomsUser.roomsUserFlow().mapSuccess { user ->
        repository.getWards(user, limit)
    }.firstValue()
}
