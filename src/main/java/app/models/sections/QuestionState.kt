package app.models.sections

import app.attachment.model.AttachmentUI

/**
 * What the forms V2 screen keeps about one question's row while the form is filled: for an
 * e-signature, that its disclosure was accepted ([showStamp]) and when ([acceptedAtTimestamp]);
 * [answer] is the row's answer as last shown.
 */
open class QuestionState(
    val id: Int = 0,
    val acceptedAtTimestamp: String = "",
    val showStamp: Boolean = false,
) {
    var answer: String? = null
}

/**
 * An answer given to one question of a form, kept until the form is sent: the question's id, the
 * question's type (8 an e-signature), the answer itself (for an e-signature, when the disclosure
 * was accepted) and whether an answer was given.
 */
class QuestionAnswer(val questionId: Int, val type: Int, approvedAt: String, val answered: Boolean) :
    QuestionState(questionId, approvedAt, answered)

/** The form's header: its id, its brand colour, its header image and its title. */
data class FormDetails(val id: String, val color: String, val headerImageUrl: String, val title: String)

typealias AttachmentsPayload = com.branelor.media.sytalix.details.models.AttachmentsPayload
