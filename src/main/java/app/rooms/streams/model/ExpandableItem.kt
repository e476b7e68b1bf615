package app.rooms.streams.model

import app.attachment.model.AttachmentUI

/**
 * An announcement of a class stream, shown as a card that expands to its full text. [label] is
 * the line under the author (the date); [description] is the short text and
 * [expandedDescription] the full one.
 */
data class ExpandableItem(
    @JvmField val imageInfo: ImageInfo?,
    @JvmField val label: String?,
    @JvmField val description: String?,
    @JvmField val expandedDescription: String?,
    @JvmField val attachments: List<AttachmentUI>,
    @JvmField val expanded: Boolean,
)
