package app.rooms.model

data class RoomsUser(
    val userId: String,
    val districtId: String,
    val clientId: String,
    val initials: String,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val email: String,
    val avatarUrl: String,
    val entityType: String,
    val updatedAt: String,
    val archivedAt: String,
    val timeZone: String,
    val notificationPreferences: List<*>,
) {
    /**
     * Case-sensitive, so only the exact lowercase value counts.
     */
    val isGuardian: Boolean
        get() = entityType == "guardian"

    /** The user's full name, as the screens that title with it read it. */
    val name: String get() = fullName

    /** A district's shared tablet account: a user of the kind "district_tablet". */
    fun getIsDistrictTabletAccount(): Boolean = entityType == "district_tablet"

    /** The user's kind ("guardian", "student", "staff"), as the chat screens read it. */
    val role: String get() = entityType
}

/** [RoomsUser.isGuardian] in the call form. */
fun RoomsUser.isGuardian(): Boolean = isGuardian
