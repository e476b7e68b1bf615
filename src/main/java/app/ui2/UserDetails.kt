package app.ui2

/**
 * A person's name as a row shows it in short (StreamsAdapter's initials): the first letter of the
 * first and of the last word, upper case, and the name itself, "Unknown" when there is none.
 */
object UserDetails {
    private fun words(name: String?) = name.orEmpty().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

    /** The first word's first letter; [isContentUGC] says the name came from the user's own text. */
    fun getInitials(name: String?, isContentUGC: Boolean): String =
        words(name).firstOrNull()?.take(1)?.uppercase().orEmpty()

    /** The last word's first letter, when the name has more than one word. */
    fun getExtraInfo(name: String?): String =
        words(name).takeIf { it.size > 1 }?.last()?.take(1)?.uppercase().orEmpty()

    /** The name as it shows: trimmed, "Unknown" when blank. */
    fun userName(name: String): String = name.trim().ifEmpty { "Unknown" }
}
