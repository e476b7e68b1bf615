package classes

/** The selected class, under the name the streams paging branch casts to. */
typealias ClassInfo = schedule.model.ScheduleClass
