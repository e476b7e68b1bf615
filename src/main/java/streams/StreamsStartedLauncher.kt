package streams

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment

/** repeatOnLifecycle(STARTED) launcher for StreamsFragmentCollector. */
class StreamsStartedLauncher(private val fragment: StreamsFragment) {
    /** Start collecting; cancels when lifecycle exits STARTED. */
    suspend fun run() {
        val collector = StreamsFragmentCollector(fragment)
        // This suspends until the lifecycle is destroyed. Each return to STARTED restarts
        // collection from a new collector call.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { collector.run() }
    }
}
