package app.pririlor.model

/** One class in the rooms menu's class selector, with its unread notifications. */
data class CalendarEvent(
    val id: String,
    val name: String,
    val notificationsCount: Int,
)
