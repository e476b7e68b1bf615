package classinfo

import app.result.Failure
import app.result.Result
import app.result.Success
import classes.ClassesViewModel
import com.branelor.rooms.classes.provider.repository.models.ClassDTO
import events.MessageSentEvent
import schedule.model.ScheduleClass
import schedule.model.Teacher

/** The teachers of the current class as it was loaded with the class list. */
class TeachersListUseCase(private val classesRepository: ClassesViewModel) {
    operator fun invoke(currentClass: MessageSentEvent<ScheduleClass>): List<Teacher> =
        currentClass.content.teachers

    /** The selected class's teachers as the server has them now (GET v1/classes/{classId}). */
    suspend fun fetchSuspending(): Result<List<TeacherModel>> {
        val fetched = classesRepository.refreshClass(classesRepository.selectedClass.value.data.id)
        val dto = (fetched as? Success<*>)?.value as? ClassDTO ?: return fetched as? Failure ?: Failure()
        return Success(dto.teachers.orEmpty().filterNotNull().map {
            TeacherModel(
                id = it.id.orEmpty(), firstName = it.firstName.orEmpty(), lastName = it.lastName.orEmpty(),
                email = it.email.orEmpty(), avatarUrl = it.avatarUrl.orEmpty(), entityType = it.entityType.orEmpty(),
                classCount = it.classCount?.toString().orEmpty(), createdAt = "", updatedAt = "", archivedAt = "",
            )
        })
    }
}
