package app.pririlor.model

import common.DashboardContentState
import schedule.model.ScheduleClass

/** The selected class and whether it is loading, as the rooms menu's badge updater reads it. */
typealias SelectedClassState = DashboardContentState<ScheduleClass>
