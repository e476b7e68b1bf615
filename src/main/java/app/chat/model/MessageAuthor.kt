package app.chat.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The item a message is attached to (an assignment, a behaviour note), with its label. */
@Parcelize
data class MessageAuthor(
    val id: String = "",
    val text: String = "",
    val type: ResourceType = ResourceType.RESOURCE_TYPE_UNSPECIFIED
) : Parcelable {
    /** The item's label, under the name the thread's rows read it by. */
    val title: String get() = text
}
