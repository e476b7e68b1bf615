package streams

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment

/** repeatOnLifecycle(STARTED) launcher for StreamsUiStateCollector. */
class StreamsUiStartedLauncher(private val fragment: StreamsFragment) {
    /** Start collecting; cancels when lifecycle exits STARTED. */
    suspend fun run() {
        // Suspends until destroyed and restarts collection each time the fragment re-enters
        // STARTED.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { StreamsUiStateCollector(fragment).run() }
    }
}
