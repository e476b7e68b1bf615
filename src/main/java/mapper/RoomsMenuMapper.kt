package mapper

import app.badges2.Badge
import app.pririlor.model.CalendarEvent
import common.DashboardContentState
import schedule.model.RoomsSectionModel
import schedule.model.ScheduleClass

/** The mapper the Rooms menu view model is built with: the menu's class items from the class list and badges. */
class RoomsMenuMapper {

    /**
     * One item per class of [classList], in order, each with the sum of the unread badge counts
     * reported for that class; the selected class and section are marked by the adapter itself.
     */
    fun map(
        classList: List<ScheduleClass>,
        selectedClass: DashboardContentState<ScheduleClass>,
        activeSection: RoomsSectionModel?,
        badges: List<Badge>,
    ): List<CalendarEvent> = classList.map { schoolClass ->
        CalendarEvent(
            id = schoolClass.id,
            name = schoolClass.className,
            notificationsCount = badges.filter { it.classId == schoolClass.id }.sumOf { it.count },
        )
    }

    /**
     * One item per class of [classes], in order, with its unread badge counts (the menu's class
     * list for the class [selectedClassId], which the adapter marks).
     */
    fun mapClasses(selectedClassId: String, classes: List<ScheduleClass>, badges: List<Badge>): List<CalendarEvent> =
        classes.map { schoolClass ->
            CalendarEvent(schoolClass.id, schoolClass.className, badges.filter { it.classId == schoolClass.id }.sumOf { it.count })
        }
}
