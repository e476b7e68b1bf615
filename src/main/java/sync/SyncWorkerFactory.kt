package sync

import app.coroutines.state.NotificationRepository
import appstate.AppState
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import users.UserStore

/** The sync workers' factory as createWorkerFactory builds it, holding what the workers read. */
class SyncWorkerFactory(
    val syncRepository: NotificationRepository,
    val userStore: UserStore,
    val sessionTracker: CurrentSchoolUseCase,
    val currentSectionHolder: CurrentSectionHolder,
    val appState: AppState,
)
