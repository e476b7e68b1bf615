package formdetails

import app.attachment.model.AttachmentUI

/** The files picked for the form's file questions, by the question's position in the list. */
class AnswerStore(val answers: HashMap<Int, List<AttachmentUI>>)
