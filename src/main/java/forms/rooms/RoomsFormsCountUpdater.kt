/*
 * Runs on each paging load-state change to switch the empty and non-empty containers and publish
 * form counts to the view model. The state argument is ignored; everything is read from the
 * adapter's current contents, so the values match whatever the adapter holds when the state
 * changes.
 */
package forms.rooms

import androidx.paging.CombinedLoadStates
import androidx.core.view.isVisible
import com.branelor.forms.ui.RoomsFormsFragment
import app.extensions.isNullOrZero
import app.extensions.isPositive

internal class RoomsFormsCountUpdater(
    private val fragment: RoomsFormsFragment,
) : suspend (CombinedLoadStates) -> Unit {
    override suspend operator fun invoke(state: CombinedLoadStates) {
        // Both visibilities read itemCount, which counts loaded items and any placeholders in the
        // adapter.
        fragment.binding.firstContainer.isVisible = fragment.adapterForms.itemCount.isNullOrZero()
        fragment.binding.secondContainer.isVisible = fragment.adapterForms.itemCount.isPositive()

        // Count pending and completed forms in the adapter's current snapshot.
        fragment.formsViewModel.apply {
            // Placeholders are null and fail both comparisons, so a snapshot of three pending
            // forms, two completed forms and one placeholder gives pageNumber 3 and pageCount 2.
            pageNumber.setValue(
                fragment.adapterForms.snapshot().filter { it?.responseStatus == "PENDING".lowercase() }.size
            )
            // Only responseStatus equal to "completed" counts here, so statuses that are neither
            // pending nor completed appear in neither count.
            pageCount =
                fragment.adapterForms.snapshot().filter { it?.responseStatus == "COMPLETED".lowercase() }.size
        }
    }
}
