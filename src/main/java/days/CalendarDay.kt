package days

/** A calendar day (app.models.profile), the shared item callback's list for any type it doesn't name. */
typealias CalendarDay = app.models.profile.CalendarDay
