/*
 * Holds one snapshot of the thread info screen, replaced through copy. ThreadInfoUiUpdater leaves
 * the member list unchanged when participants is null.
 */
package app.chat.threadinfo

import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.models.RecipientUI
import app.attachment.model.AttachmentUI as ChatAttachment

data class State(
    val threadUI: ThreadUI?,
    val threadId: String? = null,
    val attachments: List<ChatAttachment>? = null,
    val participants: List<RecipientUI>? = null,
    val showTranslateToggle: Boolean = false,
)
