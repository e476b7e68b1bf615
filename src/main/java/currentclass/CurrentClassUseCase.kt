package currentclass

import events.MessageSentEvent
import kotlinx.coroutines.flow.Flow
import schedule.model.ScheduleClass

/** The class the Rooms screens show: the selected one, again each time another is selected. */
interface CurrentClassUseCase {
    operator fun invoke(): Flow<MessageSentEvent<ScheduleClass>>
}
