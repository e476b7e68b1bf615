package app.pririlor.model

/** A class row of the rooms menu, as the shared click dispatcher (kind 7) names it. */
typealias ClassItem = CalendarEvent
