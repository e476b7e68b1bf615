package calendar

/*
 * The calendar's rows (app.models.profile) under the names the shared item callback's types 1 and
 * 2 read them by: the day list's days (DayAdapter) and the month list's months (MonthAdapter).
 */

typealias CalendarEvent = app.models.profile.CalendarDay
typealias CalendarSlot = app.models.profile.CalendarMonth
