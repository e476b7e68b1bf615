package classinfo

import events.MessageSentEvent
import schedule.model.ScheduleClass
import schedule.model.Teacher

/** The teachers of the current class as it was loaded with the class list. */
class TeachersListUseCase {
    operator fun invoke(currentClass: MessageSentEvent<ScheduleClass>): List<Teacher> =
        currentClass.content.teachers
}
