package com.google.android.gms.internal.measurement

import app.result.Success
import classes.ClassesViewModel
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import events.MessageSentEvent
import schedule.model.ScheduleClass
import schedule.model.Teacher

/**
 * The teachers of a class as the server has them now (GET v1/classes/{classId}); when the class
 * can't be fetched, the teachers it was loaded with.
 */
class ClassInfoUseCase(private val classesRepository: ClassesViewModel) {
    suspend operator fun invoke(currentClass: MessageSentEvent<ScheduleClass>): List<Teacher> {
        val scheduleClass = currentClass.content
        if (scheduleClass.id.isEmpty()) return emptyList()
        val fetched = (classesRepository.refreshClass(scheduleClass.id) as? Success<*>)?.value as? ClassDTO
            ?: return scheduleClass.teachers
        return fetched.teachers.orEmpty().filterNotNull().map {
            Teacher(
                id = it.id.orEmpty(),
                avatarUrl = it.avatarUrl.orEmpty(),
                email = it.email.orEmpty(),
                entityType = it.entityType.orEmpty(),
                firstName = it.firstName.orEmpty(),
                classCount = it.classCount ?: 0,
                lastName = it.lastName.orEmpty(),
            )
        }
    }

    /**
     * The selected class's summary: its name as the server has it now (GET v1/classes/{classId}) and
     * its title as the class list has it.
     */
    suspend fun x(): app.result.Result<classinfo.SummaryInput> {
        val selected = classesRepository.selectedClass.value.data
        val fetched = classesRepository.refreshClass(selected.id)
        val dto = (fetched as? Success<*>)?.value as? ClassDTO ?: return fetched as? app.result.Failure ?: app.result.Failure()
        return Success(classinfo.SummaryInput(dto.className.orEmpty(), selected.className, ""))
    }
}
