/*
 * Collects the pending-forms fragment's paged forms and passes each generation to
 * RoomsPendingFormsSubmitCoroutine. The fragment's view model is cast to RoomsFormsViewModel, so
 * any other type throws ClassCastException when invoke starts.
 */
package forms.rooms

import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.flow.collectLatest

internal class RoomsPendingFormsStateCollector(
    private val fragment: RoomsPendingFormsFragment
) {
    /**
     * Reading viewModelLazy.value creates the view model on first use, so this must run after the
     * fragment is attached.
     */
    suspend operator fun invoke() {
        (fragment.viewModelLazy.value as RoomsFormsViewModel)
            .pagedForms
            .collectLatest(RoomsPendingFormsSubmitCoroutine(fragment))
    }
}
