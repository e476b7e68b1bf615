/*
 * Holds one class's schedule data. Every field has a default, so ScheduleClass() gives empty
 * strings, numberId -1, no teachers and default ScheduleSettings.
 */
package schedule.model

data class ScheduleClass(
    val className: String = "",
    val colorCode: String = "",
    val id: String = "",
    val numberId: Long = -1,
    val termClassComposeId: String = "",
    val teachers: List<Teacher> = emptyList(),
    val settings: ScheduleSettings = ScheduleSettings(),
    val roomId: String = "",
    val buildingId: String = "",
)
