/*
 * Runs EventEmitterLambda for the complete-forms fragment each time its lifecycle reaches STARTED
 * and cancels it below STARTED; invoke suspends until the fragment is destroyed.
 */
package forms.rooms

import androidx.lifecycle.Lifecycle
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import androidx.lifecycle.repeatOnLifecycle

internal class RoomsCompleteFormsCollector(
    private val fragment: RoomsCompleteFormsFragment,
) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            EventEmitterLambda(fragment)
        )
    }
}
