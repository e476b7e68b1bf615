package app.pririlor.model

import androidx.annotation.DrawableRes

/** One section (feature) of the selected class in the rooms menu. */
data class CalendarDay(
    @DrawableRes val icon: Int,
    val selected: Boolean,
    val name: String,
    val badgeCount: Int,
)
