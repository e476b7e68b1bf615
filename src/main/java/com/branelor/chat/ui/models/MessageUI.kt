package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.attachment.model.AttachmentUI
import app.chat.model.MessageType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One chat message as a thread shows it. [status] is the delivery state of a message this device
 * sent (1 sending, 2 failed, 3 sent). A [MessageType.MESSAGE_TYPE_SEPARATOR] item is no message
 * but the row that marks where the unread messages start; it carries only its [createdAt].
 */
@Keep
@Parcelize
data class MessageUI(
    val id: String = "",
    val deliveryId: String = "",
    val content: String = "",
    val contentTranslation: String = "",
    val translationLanguage: String = "",
    val chatThreadId: String = "",
    val status: Int = 0,
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val associationUI: AssociationUI? = null,
    val messageAttachments: List<AttachmentUI> = emptyList(),
    val isFlagged: Boolean = false,
    val isTranslated: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    val messageType: MessageType = MessageType.MESSAGE_TYPE_DEFAULT,
    val markAsRead: Boolean = false,
    val visibility: String = VISIBILITY_ALL,
    val isHighlighted: Boolean = false,
) : Parcelable {

    /** Whether the message is shown to everyone in the thread; any other visibility hides it. */
    @IgnoredOnParcel
    val isVisible: Boolean
        get() = visibility == VISIBILITY_ALL

    /** The text to show: the translation when [translate] is on and there is one. */
    fun getBody(translate: Boolean): String =
        if (translate && isTranslated) contentTranslation else content

    companion object {
        const val VISIBILITY_ALL = "VISIBILITY_ALL"
    }
}
