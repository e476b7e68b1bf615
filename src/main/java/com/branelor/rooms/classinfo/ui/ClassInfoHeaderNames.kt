package com.branelor.rooms.classinfo.ui

import schedule.model.ScheduleClass

/** A class's name, as the class info header reads it. */
internal val ScheduleClass.name: String get() = className
