package app.wards

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.model.RoomsUser
import app.rooms.model.Ward
import app.tasks.ChatService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Gives the wards of the signed-in guardian. */
interface WardsProvider {
    suspend fun getWards(): Result<List<Ward>>
}

/** The signed-in Rooms user as a flow of the outcome of reading it. */
fun ChatService.roomsUserFlow(): Flow<Result<RoomsUser>> = flow { emit(getCurrentUser()) }

/** Each success goes through [transform]; a failure is passed on as it is. */
fun <T, R> Flow<Result<T>>.mapSuccess(transform: suspend (T) -> Result<R>): Flow<Result<R>> = map {
    when (it) {
        is Success -> transform(it.value)
        is Failure -> it
    }
}

/** The first outcome that the flow gives. */
suspend fun <T> Flow<Result<T>>.firstValue(): Result<T> = first()
