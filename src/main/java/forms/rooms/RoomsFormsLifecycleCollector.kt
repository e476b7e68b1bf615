/*
 * Runs RoomsFormsLifecycleObserver for the forms fragment each time its lifecycle reaches STARTED
 * and cancels it below STARTED; invoke suspends until the fragment is destroyed.
 */
package forms.rooms

import androidx.lifecycle.Lifecycle
import com.branelor.forms.ui.RoomsFormsFragment
import androidx.lifecycle.repeatOnLifecycle

internal class RoomsFormsLifecycleCollector(
    private val fragment: RoomsFormsFragment,
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            RoomsFormsLifecycleObserver(fragment)
        )
    }
}
