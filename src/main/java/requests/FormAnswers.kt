// The forms V2 answers as the form's submit (app/forms/details2/LoadFormCoroutine2) builds them,
// by the names and parameters it calls: each is the c7 answer that the answers' encoder sends.
package requests

import c7.Answer
import c7.AnswerOption
import c7.SelectedAnswers
import java.io.File

fun Text(id: Int, value: String?): c7.Text = c7.Text(id, value.orEmpty())

/** A section: sent with its element id and no text. */
fun Section(id: Int): c7.Section = c7.Section(id)

fun MultipleSelection(value: SelectedAnswers, segmentId: Int): c7.MultipleSelection = c7.MultipleSelection(segmentId, value)

/** A single choice: the chosen option's id. */
fun NumberAnswer(value: Int, segmentId: Int): c7.NumberAnswer = c7.NumberAnswer(segmentId, value)

/** A point of a scale: the point's choice id. */
fun Scale(segmentId: Int, value: String): c7.Scale = c7.Scale(segmentId, value)

fun PhoneNumber(value: String?, segmentId: Int): c7.PhoneNumber = c7.PhoneNumber(segmentId, value.orEmpty())

fun Email(value: String?, segmentId: Int): c7.Email = c7.Email(segmentId, value.orEmpty())

fun DateTime(segmentId: Int, value: String?): c7.DateTime = c7.DateTime(segmentId, value.orEmpty())

/** An e-signature: the signer's typed name, and ([label]) when its disclosure was accepted. */
fun ESignature(value: String?, segmentId: Int, label: String?): c7.ESignature =
    c7.ESignature(segmentId, value.orEmpty(), label.orEmpty())

fun FileUpload(segmentId: Int, value: List<c7.UploadedFile>): c7.FileUpload = c7.FileUpload(ArrayList(value), segmentId)

/**
 * A file of a file question: kept on the device until the form is sent, in the folder that [url]
 * names (the attachments sheet's copy), as [fileName], of type [mimeType].
 */
fun UploadedFile(
    id: String,
    fileName: String,
    url: String,
    mimeType: String,
    fileSize: String,
    createdAt: String,
    isFlagged: Boolean,
): c7.UploadedFile = c7.UploadedFile(url.removePrefix("file://").ifEmpty { File(id).parent.orEmpty() }, fileName, mimeType)

fun SubmitFormV2Body(data: c7.SubmitFormV2BodyData, viewedAt: String): c7.SubmitFormV2Body = c7.SubmitFormV2Body(data, viewedAt)

fun SubmitFormV2BodyData(attributes: c7.SubmitFormV2BodyDataAttributes): c7.SubmitFormV2BodyData = c7.SubmitFormV2BodyData(attributes)

fun SubmitFormV2BodyDataAttributes(answers: List<Answer>): c7.SubmitFormV2BodyDataAttributes = c7.SubmitFormV2BodyDataAttributes(answers)
