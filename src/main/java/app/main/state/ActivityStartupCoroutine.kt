package app.main.state

import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.launch

/**
 * When no section is selected yet, refreshes the data and launches a pending sync;
 * then opens the selected section, if any.
 */
internal class ActivityStartupCoroutine(private val activity: MainActivity) {
    suspend fun invoke() {
        // Refresh and sync run only on a first start with nothing selected.
        if (activity.viewModel.sectionStore.selectedSection.value == null) {
            val viewModel = activity.viewModel
            viewModel.diningRepository.refresh()
            val viewModel2 = activity.viewModel
            // Launched without waiting, so the section read below may still be null on first
            // start.
            viewModel2.viewModelScope.launch {
                PendingSyncCoroutine(viewModel2, null).invoke()
            }
        }
        // Read again after refreshing, since a selection may now exist.
        val mainSection = activity.viewModel.sectionStore.selectedSection.value as MainSection?
        if (mainSection != null) {
            activity.openSection(mainSection.type.key, null)
        }
    }
}
