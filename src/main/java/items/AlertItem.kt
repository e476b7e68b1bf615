package items

/** A day of a dining menu as its card shows it: title, subtitle, note and the date's parts. */
data class AlertItem(
    val id: Long,
    val title: String,
    val description: String,
    val alert: String,
    val day: String,
    val month: String,
    val number: String,
)
