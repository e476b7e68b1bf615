package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest

/** Named coroutine-launcher delegate for StreamsFragment. */
class StreamsFlowStarter(private val fragment: StreamsFragment) {
    /** Collect the delete results, then the permission-banner setting. */
    suspend fun run() {
        val f1 = fragment.streamsViewModel.scrollEventsFlow
        // collectLatest does not return until the flow completes, so appSettings is collected only
        // after scrollEventsFlow ends.
        f1.collectLatest { StreamsUiStateHandler(fragment).run(it) }
        val f2 = fragment.streamsViewModel.appSettings
        f2.collectLatest { PermissionEmbeddedUpdater(fragment).run(it) }
    }

    /** As the stream's notification prompt starts it ([NotificationPermissionCoroutine]). */
    suspend fun start() = run()
}

/** [StreamsFlowStarter], under the name [StreamsUiStartedLauncher] launches it by. */
typealias StreamsUiStateCollector = StreamsFlowStarter
