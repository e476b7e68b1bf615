/*
 * Loads the thread participant for the current thread and user with the selected language code.
 */
package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

internal suspend fun ThreadInfoViewModel.ThreadInfoLoader2(
    languageSelection: LanguageSelectionState
) {
    val threadId = stateFlow.value.threadId.orEmpty()
    val userId = getRoomsUser.getCurrentUser().dataOrNull()?.userId.orEmpty()
    // The cast throws unless a language is selected.
    setChatTranslationUseCase.loadParticipant(
        threadId,
        userId,
        (languageSelection as SelectedLanguageState).languageCode
    )
}
