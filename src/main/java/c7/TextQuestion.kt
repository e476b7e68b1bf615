/*
 * Question subtype for text input that adds a characterLimit. It replaces the generated hashCode
 * and toString, while equals is still generated from all eight constructor properties.
 */
package c7

data class TextQuestion(
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val characterLimit: Int,
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
) : Question() {

    // Hashes and prints the fields starting with id, like the other question types.
    override fun hashCode(): Int {
        // Folds the fields in with a multiplier of 31. These are the same fields equals compares,
        // so equal questions hash equally, and any Int overflow just wraps around.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + isRequired.hashCode()
        result = 31 * result + elementNumber
        result = 31 * result + sectionId
        result = 31 * result + position
        result = 31 * result + characterLimit
        return result
    }

    override fun toString(): String =
        "Text(id=$id, title=$title, description=$description, isRequired=$isRequired, " +
            "elementNumber=$elementNumber, sectionId=$sectionId, position=$position, " +
            "characterLimit=$characterLimit)"
}
