package app.forms.details

import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspend worker class that collects the loading state of the view model.
 */
class LoadingFlowCollector(
    private val fragment: RoomsFormsDetailsFragment
) {
    suspend operator fun invoke() {
        fragment.getRoomsViewModel().loading.collectLatest(
            LoadingVisibilityCollector(fragment)::emit
        )
    }
}
