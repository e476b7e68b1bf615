/*
 * Marks the notes view as loading and starts a refresh without waiting for it. It then suspends,
 * handling each query-params emission.
 */
package behavior

import androidx.lifecycle.viewModelScope
import com.branelor.pbis.behavior.StudentNotesFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun StudentNotesFragment.sync() {
    behaviorViewModel.apply {
        copyContainerFlow.update {
            it.copy(viewStatus = LoadState.Loading)
        }
        // Launching the refresh separately lets collection start at once.
        viewModelScope.launch {
            refreshNotesListCoroutine()
        }
    }

    behaviorViewModel.queryParamsFlow.collect { handleUploadHomeworkLinkUIState(it) }
}
