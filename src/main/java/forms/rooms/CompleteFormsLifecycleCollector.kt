/*
 * Collects the view model's paged forms and passes the adapter only those whose responseStatus
 * equals "completed", with any earlier page stream cancelled by collectLatest.
 */
package forms.rooms

import androidx.paging.filter
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun RoomsCompleteFormsFragment.collectCompleteFormsLifecycle() {
    formsVm.pagedForms.collectLatest { pagingData ->
        adapter.submitData(pagingData.filter { it.responseStatus == "COMPLETED".lowercase() })
    }
}
