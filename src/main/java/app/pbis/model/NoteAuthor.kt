package app.pbis.model

/** The staff member who wrote a behaviour note. */
data class NoteAuthor(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatar: String,
) {
    val name: String get() = "$firstName $lastName".trim()
}
