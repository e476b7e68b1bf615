package app.rooms.model

import app.wards.WardAndRoles

/**
 * Holds only the identity and display fields of a user.
 */
data class Ward(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    /** The current ward's roles, one for each of its classes (GetCurrentWardUseCase); none elsewhere. */
    val wardAndRoles: List<WardAndRoles> = emptyList(),
) {
    fun fullName(): String = "$firstName $lastName"

    /** The ward's user id, under the name the menus read it by. */
    val id: String get() = userId

    /** The name shown for the ward. */
    val name: String get() = fullName()
}
