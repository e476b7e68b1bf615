package app.pbis.model

/** One behaviour note as shown in the notes list; message is the translated text when there is one. */
data class NoteItem(
    val id: String,
    val classId: String,
    val message: String,
    val author: NoteAuthor,
    val createdAt: String,
    val isTranslated: Boolean,
) {
    val date: String get() = createdAt
    val title: String get() = author.name
    val teacher: NoteAuthor get() = author
    val content: String get() = message
    val translated: Boolean get() = isTranslated
}
