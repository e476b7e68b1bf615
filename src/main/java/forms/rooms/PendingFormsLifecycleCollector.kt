/*
 * While the fragment is at least STARTED, runs both collectors in parallel child coroutines,
 * cancels them when the fragment stops, and starts them again on the next start.
 */
package forms.rooms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.launch

internal suspend fun RoomsPendingFormsFragment.collectPendingFormsLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectPendingFormsLaunch() }
        launch { collectPendingFormsAdapterState() }
    }
}
