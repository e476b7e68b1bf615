/*
 * Groups the ward collaborators so callers share one set, plus one mutex that
 * SelectInitialWardContinuation holds while falling back to the first ward. wardsFlow fetches
 * wards through WardsListProvider from the rooms-user flow, and getWards takes its first value.
 */
package app.wards

import app.result.Result
import app.rooms.model.Ward
import app.tasks.ChatService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import network.RequestInterceptor
import repository.RoomsRepository

class WardsUseCases(
    val getRoomsUser: ChatService,
    val getWardsList: WardsListProvider,
    val setCurrentWard: WardSelector,
    val repository: RoomsRepository,
    val roomsRequestInterceptor: RequestInterceptor,
) : WardsSource {
    val mutex = Mutex()

    /** The repository under the name the ward flows read it by. */
    val dataSource: RoomsRepository get() = repository

    fun wardsFlow(): Flow<Result<List<Ward>>> = getRoomsUser.roomsUserFlow().mapSuccess {
        getWardsList.getWards()
    }

    suspend fun getWards(): Result<List<Ward>> = wardsFlow().firstValue()
}
