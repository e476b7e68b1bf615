/*
 * Answer subtype whose answer wraps the chosen options in a SelectedAnswers.
 */
package c7

data class MultipleSelection(
    override val id: Int,
    val answer: SelectedAnswers
) : Answer()
