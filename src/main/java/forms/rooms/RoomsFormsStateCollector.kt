/*
 * Collects the view model's paged forms and hands each new PagingData to
 * RoomsFormsSubmitCoroutine, cancelling the previous submission when a newer one arrives.
 */
package forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.flow.collectLatest

internal class RoomsFormsStateCollector(
    private val fragment: RoomsFormsFragment,
) {
    suspend operator fun invoke() {
        fragment.formsViewModel.pagedForms.collectLatest(
            RoomsFormsSubmitCoroutine(fragment)
        )
    }
}
