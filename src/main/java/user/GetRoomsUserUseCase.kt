package user

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.info.RoomsInfoRepository
import app.rooms.model.RoomsUser
import app.tasks.ChatService
import auth.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The signed-in Rooms user (GET v1/me), fetched once per signed-in account and kept until another
 * account signs in.
 */
class GetRoomsUserUseCase(
    private val roomsInfoRepository: RoomsInfoRepository,
    private val authRepository: AuthRepository,
) : ChatService {

    private val mutex = Mutex()
    private val user = MutableStateFlow<RoomsUser?>(null)
    /** The account id the cached user was fetched for. */
    private var fetchedFor: String? = null

    override suspend fun getCurrentUser(): Result<RoomsUser> = mutex.withLock {
        val accountId = authRepository.userIdState.value
        val cached = user.value
        if (cached != null && fetchedFor == accountId) return@withLock Success(cached)
        when (val result = roomsInfoRepository.fetchRoomsInfo(authRepository.userState.value.client)) {
            is Success<*> -> {
                val fetched = result.value as RoomsUser
                fetchedFor = accountId
                user.value = fetched
                Success(fetched)
            }
            else -> result as? Failure ?: Failure()
        }
    }

    /** The user as a flow: null until the first fetch succeeds, then each user fetched. */
    override operator fun invoke(): Flow<RoomsUser?> = user.onStart { getCurrentUser() }
}
