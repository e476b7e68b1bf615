package app.forms.details

/**
 * Request for one form question, identified by id and sequence position.
 */
class QuestionRequest(val questionId: String, val sequence: Int)
