package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel
import dining.DiningHeaderInfo
import schedule.model.RoomsSectionModel
import schedule.model.ScheduleClass
import app.badges2.Badge
import events.MessageSentEvent
import notification.NotificationGroup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector adapter that filters or maps upstream values before emitting them downstream.
 * Each [caseIndex] selects one collection handled for [MainActivityViewModel].
 *
 * @param downstream The collector that receives the resulting values.
 * @param viewModel The parent view model, read for the current state and its mappers.
 * @param caseIndex Selects which filter or mapping [emit] applies.
 */
class MainActivityStateCollector(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: MainActivityViewModel,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Unchecked casts throw ClassCastException if the upstream for a case emits another type, so
     * each case index must be paired with its matching flow.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0: NotificationGroup list → mapped list
                val list = value as List<NotificationGroup>
                val mapped = list.map { next ->
                    viewModel.notificationGroupMapper.mapToLocalModel(next)
                }
                downstream.emit(mapped)
            }
            // Cases 1 and 2 drop values rather than buffer them; an item emitted while another tab
            // is current is lost, not replayed on switching.
            1 -> {
                // Case 1: RoomsSectionModel → forward only if currentTab==AmenitiesTab
                val roomsSection = value as RoomsSectionModel
                if (viewModel.uiState.value.currentTab == AmenitiesTab) {
                    downstream.emit(roomsSection)
                }
            }
            2 -> {
                // Case 2: DiningHeaderInfo → forward only if currentTab==DiningMenuTab
                val diningHeaderInfo = value as DiningHeaderInfo
                if (viewModel.uiState.value.currentTab == DiningMenuTab) {
                    downstream.emit(diningHeaderInfo)
                }
            }
            3 -> {
                // Case 3: Badge → forward only when classId matches the selected room's class id
                val badge = value as Badge
                val scheduleEvent = viewModel.roomsRepository.selectedRoom.value
                // Throws if the selected room value is not a MessageSentEvent carrying a
                // ScheduleClass, so this case must only collect while a class room is selected.
                val classId = (scheduleEvent as MessageSentEvent<*>).data.let { arg ->
                    val schedule = arg as ScheduleClass
                    schedule.id
                }
                // Badges for other classes are dropped silently.
                if (badge.classId == classId) {
                    downstream.emit(badge)
                }
            }
            4 -> {
                // Case 4: DiningHeaderInfo → translated section payload
                val header = value as DiningHeaderInfo
                val payload = viewModel.sectionMapper.toSectionPayload(header)
                downstream.emit(payload)
            }
            5 -> {
                // Case 5: RoomsSectionModel → translated notification payload
                val section = value as RoomsSectionModel
                // The second argument is always null here.
                val payload = viewModel.sectionMapper.toNotificationPayload(section, null)
                downstream.emit(payload)
            }
            else -> {
                // Case 6: Boolean → set showTranslationsPicker flag → forward Unit
                val shouldShow = value as Boolean
                val state = viewModel.mutableUiState
                // Compare-and-set retry loop: if another writer replaces the state between the
                // read and the write, the copy is rebuilt from the newer value so concurrent
                // updates to other fields are not overwritten.
                while (true) {
                    val current = state.value
                    val newState = current.copy(
                        showTranslationsPicker = shouldShow,
                        // Keep other flags as computed
                    )
                    if (state.compareAndSet(current, newState)) {
                        break
                    }
                }
                // Unit is forwarded even when the flag value did not change.
                downstream.emit(Unit)
            }
        }
    }
}
