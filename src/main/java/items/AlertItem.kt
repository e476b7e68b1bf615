package items

/**
 * One item of a dining menu: its [name], the [subtitle] and [detail] lines under it, and the
 * [title], [date] and [location] that the dining screen's header shows for the selected item.
 */
data class AlertItem(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val subtitle: String,
    @JvmField val detail: String,
    @JvmField val title: String,
    @JvmField val date: String,
    @JvmField val location: String,
)
