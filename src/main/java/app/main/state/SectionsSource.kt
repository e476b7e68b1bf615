package app.main.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import notification.NotificationGroup

/**
 * Where the sections sheet gets its sections: [sections] loads them once a collector asks.
 */
class SectionsSource(private val load: suspend () -> List<NotificationGroup>) {
    fun sections(): Flow<List<NotificationGroup>> = flow { emit(load()) }
}
