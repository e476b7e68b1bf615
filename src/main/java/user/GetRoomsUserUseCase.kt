package user

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.info.RoomsInfoRepository
import app.rooms.model.RoomsUser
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
}
