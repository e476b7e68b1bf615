package formanswer

/**
 * One question's answer as the class form sends it: [answer] holds the typed text, the chosen
 * choice ids or the signing time (an absent answer reads as one empty entry); [type] tells which
 * (a [TEXT], [CHOICE] or [SIGNATURE] answer).
 */
class FormAnswer(
    val question_id: String,
    answer: List<String?>?,
    val type: String = TEXT,
) {
    val answer: List<String?> = answer.orEmpty().ifEmpty { listOf(null) }

    companion object {
        const val TEXT = "text"
        const val CHOICE = "choice"
        const val SIGNATURE = "signature"
    }
}
