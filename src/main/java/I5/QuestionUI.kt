/*
 * Holds the display state of one quiz question: its type, text numbering, options, chosen answer
 * or answers, and an error flag with an integer message.
 */
package I5

data class QuestionUI(
    val id: String,
    val questionType: QuestionType,
    val questionNumber: String,
    val totalQuestions: String,
    val question: String,
    val description: String,
    val config: QuestionConfig,
    val options: List<WorldQuizOptionUi>,
    val answer: WorldQuizAnswerUi?,
    val answers: List<String>?,
    val showError: Boolean,
    val errorMessage: Int
)
