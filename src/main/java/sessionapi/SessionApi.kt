package sessionapi

/** The calendar days API (id 4) under the name the DI code reads it by (createSessionClient). */
typealias SessionApi = app.calendar2.CalendarApi
