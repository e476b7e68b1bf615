/*
 * Runs collectLoadStates each time the fragment reaches STARTED and cancels it when the fragment
 * falls below STARTED.
 */
package app.chat.thread

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.MessagesListFragment

suspend fun MessagesListFragment.launchLoadStateCollection() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectLoadStates()
    }
}
