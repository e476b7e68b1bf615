package app.pririlor.model

/** A section row of the rooms menu, as the shared click dispatcher (kind 6) names it. */
typealias Feature = CalendarDay
