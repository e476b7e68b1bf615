package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel

/**
 * Sets the current ward, then navigates the rooms repository.
 */
internal class ChatSyncCoroutine(private val viewModel: MainActivityViewModel, private val chatId: String, private val initialSegment: String) {
    /**
     * The ward is set first so navigation runs against the new ward.
     */
    suspend fun invoke() {
        viewModel.setCurrentWardUseCase.setCurrentWard(chatId)
        viewModel.classesRepository.setClassesForWard(initialSegment)
    }
}
