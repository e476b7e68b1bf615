/*
 * While started, the fragment collects assignments and load states in parallel; both collections
 * stop below STARTED and restart on return.
 */
package app.classwork.list

import androidx.lifecycle.Lifecycle
import com.branelor.classwork.ui.ClassworkListFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.repeatOnLifecycle

suspend fun ClassworkListFragment.collectLifecycleStart() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectClassworkFlow() }
        launch { collectLoadStates() }
    }
}
