package schedule.model

/** Which sections a class has switched on (the class's settings from the server). */
data class ScheduleSettings(
    val documentsEnabled: Boolean = false,
    val messagesEnabled: Boolean = false,
    val classInfoEnabled: Boolean = false,
    val announcementsEnabled: Boolean = false,
    val classworkEnabled: Boolean = false,
    val behaviorEnabled: Boolean = false,
    val materialsEnabled: Boolean = false,
)
