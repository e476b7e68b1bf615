package events

import app.models.sections.QuestionAnswer
import app.models.sections.QuestionState

/**
 * What the form's rows keep about their questions until the form is sent (an e-signature's accepted
 * disclosure); cleared when the form is filled again. [initialCapacity] sizes the list.
 */
class EventEmitterLambda(initialCapacity: Int) : ArrayList<QuestionState>(initialCapacity) {

    /** Keeps [answer] in place of an earlier answer to its question. */
    fun add(answer: QuestionAnswer) {
        removeAll { it.id == answer.questionId }
        super.add(answer)
    }
}
