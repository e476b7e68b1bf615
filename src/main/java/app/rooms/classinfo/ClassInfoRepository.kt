package app.rooms.classinfo

import classes.ClassesViewModel
import currentclass.CurrentClassUseCase
import events.MessageSentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import schedule.model.ScheduleClass

/** The selected class of [classesRepository], as the class info screen reads it. */
class ClassInfoRepository(private val classesRepository: ClassesViewModel) : CurrentClassUseCase {
    override fun invoke(): Flow<MessageSentEvent<ScheduleClass>> =
        classesRepository.selectedClass.map { it.value }.distinctUntilChanged().map { MessageSentEvent(it) }
}
