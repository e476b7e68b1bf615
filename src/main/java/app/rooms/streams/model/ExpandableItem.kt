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

    /** The full text of the announcement, or its translation while the row shows that. */
    val expandedDescription: String? get() = if (isTranslated) translatedBody else description

    /** Whether the card shows its full text; the list toggles it. */
    @JvmField var expanded: Boolean = false

    /** The class the announcement was posted in; the details screen sets it from the fetch. */
    @JvmField var className: String = ""

    /** The ward the announcement is shown for (guardians), or null; set as [className] is. */
    @JvmField var wardName: String? = null

    override fun originalText(): String = description.orEmpty()

    /** What the details screen heads the announcement with: its title, text and picture. */
    val header: AnnouncementHeader get() = AnnouncementHeader(title, description, imageUrl)
}

/** The top of an announcement's details: [title], the full [text] (HTML) and the [imageUrl] shown. */
data class AnnouncementHeader(
    val title: String,
    val text: String?,
    val imageUrl: String,
)
