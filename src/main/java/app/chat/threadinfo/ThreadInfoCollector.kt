/*
 * Emits a refresh action into the view model's event channel.
 */
package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

internal suspend fun ThreadInfoViewModel.ThreadInfoCollector() {
    eventChannel.emit(RefreshSchoolsAction.Refresh)
}
