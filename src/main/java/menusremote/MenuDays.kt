package menusremote

/** A day of a dining menu. */
data class MenuDay(
    val id: Long,
    val date: String,
    val title: String,
    val subtitle: String,
    val note: String,
)

/** One page of menu days with the section's page count. */
data class MenuDays(
    val days: List<MenuDay>,
    val pageCount: Int,
)
