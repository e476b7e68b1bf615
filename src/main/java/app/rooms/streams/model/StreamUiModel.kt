package app.rooms.streams.model

/**
 * One post of a class stream as the stream list shows it: an announcement ([ExpandableItem]) or an
 * assignment ([StreamItem]), as the post mapper builds them.
 */
sealed class StreamUiModel {
    abstract val id: String

    /** Whether the row shows the post's translation; its Translate / See original toggles it. */
    var isTranslated: Boolean = false

    /** The post's text and title in the device's language, once translated (kept for a second toggle). */
    var translatedBody: String = ""
    var translatedTitle: String = ""

    /** Which kind of post it is: an assignment (classwork) or an announcement. */
    val type: model.StreamListType
        get() = if (this is StreamItem) model.StreamListType.CLASSWORK else model.StreamListType.ANNOUNCEMENTS

    /** The text that is sent to be translated: the post's text as the row shows it. */
    abstract fun originalText(): String
}
