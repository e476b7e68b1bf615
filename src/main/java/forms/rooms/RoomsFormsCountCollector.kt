/*
 * Sends every load-state change of the fragment's forms adapter to RoomsFormsCountUpdater;
 * collectLatest cancels an unfinished update once a newer state arrives.
 */
package forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.flow.collectLatest

internal class RoomsFormsCountCollector(
    private val fragment: RoomsFormsFragment,
) {
    suspend operator fun invoke() {
        fragment.adapterForms.loadStateFlow.collectLatest(
            RoomsFormsCountUpdater(fragment)
        )
    }
}
