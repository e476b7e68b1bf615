package app.rooms.streams.model

import app.attachment.model.AttachmentUI
import stream.StreamAuthorUi

/**
 * An announcement of a class stream, shown as a card that expands to its full text; activity and
 * media posts show as empty ones with no [description]. [date] is the header line with the post's
 * date, [postedAt] the time it was posted.
 */
data class ExpandableItem(
    override val id: String,
    @JvmField val title: String,
    @JvmField val author: StreamAuthorUi,
    @JvmField val category: String,
    @JvmField val date: String,
    @JvmField val postedAt: String,
    @JvmField val attachments: List<AttachmentUI>,
    @JvmField val imageUrl: String,
    @JvmField val description: String?,
) : StreamUiModel() {

    /** The author's picture and name shown at the top of the card. */
    @JvmField val imageInfo: ImageInfo = ImageInfo(author.avatar, author.name)

    /** The line under the author: the post's date. */
    @JvmField val label: String = date

    /** The full text of the announcement. */
    @JvmField val expandedDescription: String? = description

    /** Whether the card shows its full text; the list toggles it. */
    @JvmField var expanded: Boolean = false
}
