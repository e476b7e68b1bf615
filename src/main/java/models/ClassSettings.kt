package models

/** A class's settings (which sections it has), under the name the classes repository reads them by. */
typealias ClassSettings = schedule.model.ScheduleSettings
