package forms.rooms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the completed forms tab does while it is started: its list gets the completed forms, and
 * the list or the empty text shows after each load.
 */
internal class EventEmitterLambda(
    private val fragment: RoomsCompleteFormsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { fragment.collectCompleteFormsLifecycle() }
        scope.launch { fragment.collectCompleteFormsLaunch() }
    }
}
