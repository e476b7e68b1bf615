package app.pririlor.model

import app.rooms.model.Ward

/** One ward (a guardian's child) in the rooms menu's ward row; [selected] marks the current ward. */
data class CalendarSlot(
    val id: String,
    val name: String,
    val url: String,
    val nameInitials: String,
    var selected: Boolean,
) {
    /** Whether it is the current ward, as the menu's ward list reads it and a tapped ward (ClickHandler 1) sets it. */
    @set:JvmName("markSelected")
    var isSelected: Boolean
        get() = selected
        set(value) { selected = value }

    /** A ward paired with whether it is the current one, as the menu's view model lists them. */
    constructor(ward: Pair<Ward, Boolean>) : this(
        id = ward.first.id,
        name = ward.first.name,
        url = ward.first.avatarUrl,
        nameInitials = ward.first.name,
        selected = ward.second,
    )
}
