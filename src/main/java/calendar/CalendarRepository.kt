package calendar

/** What id 68 builds, the submissions API, under the name createCalendarSource reads it by. */
typealias CalendarRepository = app.submission.api.SubmissionsApi
