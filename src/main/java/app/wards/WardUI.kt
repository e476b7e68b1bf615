package app.wards

/** A ward of the rooms menu's ward row, under the name a tapped ward (ClickHandler 1) casts it to. */
typealias WardUI = app.pririlor.model.CalendarSlot
