package entities

/**
 * The behaviour note a reply answers, as the reply's send takes it: the note's id, title, text,
 * date and author (by the name the notes tab shows).
 */
data class NoteRequest(
    val id: String,
    val title: String,
    val content: String,
    val teacher: NoteAuthorDto,
    val date: String,
    val translated: Boolean,
)

/** The author of a behaviour note, by display name. */
data class NoteAuthorDto(val name: String)
