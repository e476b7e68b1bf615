// Cases 1-5 of MainActivityStateCollector.emit: they read members that no class in the tree has
// (MainScreenState.currentTab, AmenitiesTab, DiningMenuTab, DiningHeaderInfo, roomsRepository.selectedRoom,
// sectionMapper), and nothing builds a FlowSwitchCollector of these variants. They go back into its `when`
// when those land. Out of the build (README, 'Left out').
package app.main.state

import dining.DiningHeaderInfo

internal suspend fun MainActivityStateCollector.pendingCases(value: Any?) {
        when (caseIndex) {
            // Cases 1 and 2 drop values rather than buffer them; an item emitted while another tab
            // is current is lost, not replayed on switching.
            1 -> {
                // Case 1: RoomsSectionModel → forward only if currentTab==AmenitiesTab
                val roomsSection = value as RoomsSectionModel
                if (viewModel.state.value.currentTab == AmenitiesTab) {
                    downstream.emit(roomsSection)
                }
            }
            2 -> {
                // Case 2: DiningHeaderInfo → forward only if currentTab==DiningMenuTab
                val diningHeaderInfo = value as DiningHeaderInfo
                if (viewModel.state.value.currentTab == DiningMenuTab) {
                    downstream.emit(diningHeaderInfo)
                }
            }
            3 -> {
                // Case 3: Badge → forward only when classId matches the selected room's class id
                val badge = value as Badge
                val scheduleEvent = viewModel.roomsRepository.selectedRoom.value
                // Throws if the selected room value is not a MessageSentEvent carrying a
                // ScheduleClass, so this case must only collect while a class room is selected.
                val classId = (scheduleEvent as MessageSentEvent<*>).content.let { arg ->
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
        }
}
