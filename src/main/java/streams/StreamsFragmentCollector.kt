package streams

import app.flow.StreamsLocaleChangeHandler
import com.branelor.rooms.streams.ui.StreamsFragment

/** Flow-collector delegate for the view model's locale flow. */
class StreamsFragmentCollector(private val fragment: StreamsFragment) {
    /** Collect the locale flow. */
    suspend fun run() {
        val localeFlow = fragment.streamsViewModel.localeFlow
        // The handler gets the fragment and a fixed selector of 15, which it uses to choose its
        // action.
        val handler = StreamsLocaleChangeHandler(15, fragment)
        localeFlow.collect(handler)
    }
}
