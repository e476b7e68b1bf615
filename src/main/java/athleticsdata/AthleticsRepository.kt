package athleticsdata

/** The athletics list's loader, under the name the athletics paging branch casts to. */
typealias AthleticsRepository = app.schedule.ScheduleLoader
