package mapper

import app.badges2.Badge
import app.badges2.BadgeType
import app.pririlor.model.CalendarDay
import app.pririlor.model.CalendarEvent
import com.branelor.pririlor.R
import common.DashboardContentState
import schedule.model.RoomsSectionModel
import schedule.model.RoomsSectionType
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

    /**
     * The menu items of [sections] for the class [classId], each with the count of the first badge
     * of that class whose kind matches the section; [selectedSection] (STREAM when none) is marked.
     * An empty class id gives no items.
     */
    fun mapSections(
        classId: String,
        sections: List<RoomsSectionModel>,
        selectedSection: RoomsSectionType?,
        badges: List<Badge>,
    ): List<CalendarDay> {
        if (classId.isEmpty()) return emptyList()
        val selected = selectedSection ?: RoomsSectionType.STREAM
        return sections.map { section ->
            val badge = badges.firstOrNull { it.classId == classId && it.badgeType.section == section.type }
            val (title, icon) = when (section.type) {
                RoomsSectionType.STREAM -> R.string.rooms_menu_stream_title to R.drawable.ic_rooms_section_0
                RoomsSectionType.CLASSWORK -> R.string.rooms_menu_classwork_title to R.drawable.ic_rooms_section_1
                RoomsSectionType.MATERIALS -> R.string.rooms_menu_materials_title to R.drawable.ic_rooms_section_2
                RoomsSectionType.MESSAGES -> R.string.rooms_menu_messages_title to R.drawable.ic_rooms_section_3
                RoomsSectionType.BEHAVIOR -> R.string.rooms_menu_behavior_title to R.drawable.ic_rooms_section_4
                RoomsSectionType.CLASS_INFO -> R.string.rooms_menu_class_info_title to R.drawable.ic_rooms_section_6
                RoomsSectionType.FORMS -> R.string.rooms_menu_forms_title to R.drawable.ic_rooms_section_7
                RoomsSectionType.SIGN_IN -> 0 to 0
            }
            CalendarDay(title, icon, badge?.count ?: 0, section.type, section.type == selected)
        }
    }

    /** The section whose unread items a badge of this kind counts. */
    private val BadgeType.section: RoomsSectionType
        get() = when (this) {
            BadgeType.MESSAGES -> RoomsSectionType.MESSAGES
            BadgeType.CLASSWORK -> RoomsSectionType.CLASSWORK
            BadgeType.STREAM -> RoomsSectionType.STREAM
        }
}
