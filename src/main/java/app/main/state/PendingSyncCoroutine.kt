package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel

internal class PendingSyncCoroutine(private val viewModel: MainActivityViewModel, private val onComplete: (() -> Unit)?) {
    suspend fun invoke() {
        // With no headers, nothing is selected and the callback runs directly.
        val school = viewModel.diningRepository.loadHeaders()
        val schoolS = school.headers.firstOrNull()
        if (schoolS != null) {
            val studentContext = viewModel.selectionRepository.currentHeader()
            // Select the first header when it differs from the current one; the callback is skipped then
            if (studentContext.id != schoolS.id) {
                val selectionRepository = viewModel.selectionRepository
                selectionRepository.selectHeader(schoolS.id)
                return
            }
        }
        onComplete?.invoke()
    }
}
