package c7

/** The answer of a single-choice question: [answer] is the chosen element choice's id. */
data class NumberAnswer(override val id: Int, val answer: Int) : Answer()
