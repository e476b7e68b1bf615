package user

import app.auth.model.AuthServiceUser
import auth.AuthRepository
import kotlinx.coroutines.flow.StateFlow

/** The signed-in account (email, avatar, role) as the session holds it. */
class GetCurrentUserUseCase(private val authRepository: AuthRepository) {

    operator fun invoke(): StateFlow<AuthServiceUser> = authRepository.userState
}
