package user

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.info.RoomsInfoRepository
import app.rooms.model.RoomsUser
import app.rooms.model.Ward
import app.state.Preferences
import app.tasks.ChatService

/**
 * The signed-in Rooms user, read from the Rooms server on each call. The district number that
 * the repository needs for its fallback client id is the school client id kept in the settings.
 */
class GetRoomsUserUseCase(
    private val repository: RoomsInfoRepository,
    private val preferences: Preferences,
) : ChatService {

    override suspend fun getCurrentUser(): Result<RoomsUser> {
        val districtNumber = preferences.prefs.getInt("default_school_client_id", 0)
        return when (val result = repository.fetchRoomsInfo(districtNumber)) {
            is Success<*> -> Success(result.value as RoomsUser)
            is Failure -> result
            else -> Failure()
        }
    }

    /** The signed-in guardian's wards (GET v1/users/{userId}/wards); empty for other users. */
    suspend fun getWardsList(): Result<List<Ward>> {
        val user = when (val result = getCurrentUser()) {
            is Success -> result.value
            is Failure -> return result
        }
        if (!user.isGuardian) return Success(emptyList())
        return when (val result = repository.fetchWards(user.userId)) {
            is Success<*> -> Success((result.value as List<*>).filterIsInstance<Ward>())
            else -> result as? Failure ?: Failure()
        }
    }
}
