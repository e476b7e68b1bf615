/*
 * One choice of a question; unlike AnswerOption, its id is a string.
 */
package c7

data class ElementChoice(
    val questionId: Int,
    val id: String,
    val title: String
)
