/*
 * Requests a translation of one message into the device's default language; collectLatest cancels
 * an unfinished loadMessages when a newer result arrives.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

internal suspend fun `MessagesThreadViewModel`.fetchLocalizedThread(translate: TranslateMessage) {
  chatRepository.translateMessage(translate.messageId, Locale.getDefault().language)
      .collectLatest { loadMessages(translate, it) }
}
