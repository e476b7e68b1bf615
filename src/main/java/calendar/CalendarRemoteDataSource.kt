package calendar

/** The calendar's remote source, as ServiceWrapper's calendar kind holds it (it calls no member). */
interface CalendarRemoteDataSource
