/*
 * Returns a coroutine block that submits each PagingData from pagedItems to the adapter, dropping
 * older generations when newer arrive.
 */
package dining.ui

import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal fun DiningStateCollector(fragment: DiningFragment): suspend CoroutineScope.() -> Unit {
    return {
        fragment.getDiningViewModel.pagedItems
            .collectLatest {
                fragment.diningAdapter.submitData(it)
            }
    }
}
