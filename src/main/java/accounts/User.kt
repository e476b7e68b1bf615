package accounts

import app.rooms.model.RoomsUser

/** The signed-in Rooms user as the class sections see it: who they are and their role. */
data class User(
    val id: String,
    val role: String,
) {
    fun isGuardian(): Boolean = role == "guardian"

    /** The user's id, under the name the behaviour screen reads it by. */
    val userId: String get() = id
}

fun RoomsUser.toUser(): User = User(id = userId, role = entityType)
