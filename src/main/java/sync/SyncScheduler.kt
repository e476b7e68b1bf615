package sync

import app.coroutines.state.NotificationRepository
import appstate.AppState
import school.CurrentSectionHolder

/** The sync scheduler as createScheduler builds it, holding what a scheduled sync reads. */
class SyncScheduler(
    val syncRepository: NotificationRepository,
    val currentSectionHolder: CurrentSectionHolder,
    val appState: AppState,
)
