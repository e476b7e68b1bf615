package behavior

import accounts.User
import accounts.toUser
import app.result.Failure
import app.result.Result
import app.result.Success
import app.tasks.ChatService

/** The signed-in Rooms user, whose id (or current ward's id, for a guardian) the behaviour screen loads. */
suspend fun ChatService.execute(): Result<User> =
    when (val result = getCurrentUser()) {
        is Success -> Success(result.value.toUser())
        is Failure -> result
    }
