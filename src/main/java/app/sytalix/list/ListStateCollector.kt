/*
 * Streams paging snapshots from the view model into the adapter; collectLatest cancels a submit
 * still running when a newer snapshot arrives.
 */
package app.sytalix.list

import com.branelor.media.sytalix.ui.FormsV2ListFragment
import kotlinx.coroutines.flow.collectLatest

class ListStateCollector(
    private val fragment: FormsV2ListFragment,
) {
	suspend fun run() {
		fragment
			.formsViewModel
			.formsPagingData
			.collectLatest { pagingData ->
				fragment.adapter.submitData(pagingData)
			}
	}
}
