package events

import app.models.sections.QuestionAnswer

/**
 * Answers given but not yet sent, by question id; cleared when the form is filled again.
 * [initialCapacity] sizes the map.
 */
class EventEmitterLambda(initialCapacity: Int) : LinkedHashMap<String, Any?>(maxOf(initialCapacity, 16)) {

    /** Keeps [answer] under its question's id, in place of an earlier answer to that question. */
    fun add(answer: QuestionAnswer) {
        put(answer.questionId.toString(), answer)
    }
}
