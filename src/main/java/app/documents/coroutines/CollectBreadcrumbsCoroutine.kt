/*
 * Logs each breadcrumb id that the fragment's list view model emits, and suspends until the
 * collecting coroutine is cancelled.
 */
package app.documents.coroutines

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.flow.collectLatest
import logging.AppLogs

class CollectBreadcrumbsCoroutine(
    private val fragment: DocumentsFragment
) {
    /**
     * collectLatest cancels an unfinished log call when a newer id arrives.
     */
    suspend operator fun invoke() {
        fragment
            .listViewModel
            .breadCrumbId
            .collectLatest { breadCrumbId ->
                AppLogs.BREADCRUMB.log("$breadCrumbId")
            }
    }
}
