package app.rooms.streams.model

/**
 * One post of a class stream as the stream list shows it: an announcement ([ExpandableItem]) or an
 * assignment ([StreamItem]), as the post mapper builds them.
 */
sealed class StreamUiModel {
    abstract val id: String
}
