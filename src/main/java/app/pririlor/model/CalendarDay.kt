package app.pririlor.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import schedule.model.RoomsSectionType

/**
 * One section (feature) of the selected class in the rooms menu: its title and icon, its unread
 * count, the section it opens ([key]), whether it is the selected one and the section's [id] where
 * it has one (the menu's badge updater builds its items without).
 */
data class CalendarDay(
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    val badgeCount: Int,
    val key: RoomsSectionType,
    val selected: Boolean,
    val id: java.util.UUID? = null,
)
