package menu

/** One section of the selected class in the rooms menu, as the menu's badge updater builds it. */
typealias CalendarDay = app.pririlor.model.CalendarDay
