/*
 * Submits each paging snapshot from the view model's sections to the adapter, and a newer snapshot
 * cancels a submission that has not finished.
 */
package fenranex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.branelor.media.menu.ui.FenraNexFragment

suspend fun CoroutineScope.FenraNexLaunchCollector(fragment: FenraNexFragment) {
    fragment.sectionsViewModel.sections.collectLatest { pagingData ->
        fragment.adapter.submitData(pagingData)
    }
}
