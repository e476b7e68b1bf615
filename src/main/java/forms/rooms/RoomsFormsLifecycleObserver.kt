package forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What the forms screen does while it is started: hands the paged forms to its adapter and keeps
 * the tab counts and the empty state in step with what the adapter loaded.
 */
internal class RoomsFormsLifecycleObserver(
    private val fragment: RoomsFormsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        scope.launch { RoomsFormsStateCollector(fragment)() }
        scope.launch { RoomsFormsCountCollector(fragment)() }
    }
}
