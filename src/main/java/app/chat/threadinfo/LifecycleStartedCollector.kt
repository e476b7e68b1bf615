/*
 * Feeds each value of the view model's thread flow into the fragment's message adapter while the
 * fragment is at least STARTED.
 */
package app.chat.threadinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class LifecycleStartedCollector(private val fragment: ThreadInfoFragment) {

    suspend fun collect() {
        // Suspends until destroyed: collection stops on stop and restarts on each start, and
        // collectLatest cancels unfinished work when a newer value arrives.
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
        ) {
            fragment.getViewModel().threadFlow.collectLatest { value ->
                fragment.messageAdapter.submitData(value)
            }
        }
    }
}
