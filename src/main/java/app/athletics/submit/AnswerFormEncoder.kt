/*
 * Builds a multipart form-data body from a form submission's answers. encodeAnswers starts a fresh
 * builder in responses and walks the answers in order. For each answer kind it appends an
 * element_id part followed by that answer's value parts, sometimes through addTextAnswer or
 * addChoiceAnswer, which write into the same builder. It finishes with viewed_at.
 */
package app.athletics.submit

import c7.DateTime
import c7.ESignature
import c7.Email
import c7.FileUpload
import c7.MultipleSelection
import c7.NumberAnswer
import c7.PhoneNumber
import c7.Scale
import c7.Section
import c7.SubmitFormV2Body
import c7.Text
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

// Encodes submitted form answers as multipart form-data parts.
class AnswerFormEncoder {

    /**
     * Set at the start of each encodeAnswers call; calling either helper before that throws, since
     * the lateinit property is still unset.
     */
    lateinit var responses: MultipartBody.Builder

    fun encodeAnswers(body: SubmitFormV2Body): MultipartBody {
        responses = MultipartBody.Builder()
        // Keys repeat with the [] suffix, so parts stay in answer order and each value follows its
        // own element_id.
        for (answer in body.submitFormV2BodyData.submitFormV2BodyDataAttributes.formV2Answers) {
            when (answer) {
                is NumberAnswer -> {
                    val elementId = answer.id
                    val elementChoiceId = answer.answer
                    // The numeric answer is sent as a choice id in string form.
                    addChoiceAnswer(elementId, elementChoiceId.toString())
                }
                is MultipleSelection -> {
                    val elementId = answer.id
                    val elementChoiceIds = answer.answer.selected
                    // For id 4 with choices 10 and 11 this writes element_id 4, choice 10,
                    // element_id 4, choice 11; an empty selection writes nothing.
                    for (elementChoiceId in elementChoiceIds) {
                        responses.addFormDataPart("data[attributes][answers][][element_id]", elementId.toString())
                        responses.addFormDataPart("data[attributes][answers][][element_choice_id]", elementChoiceId.id.toString())
                    }
                }
                is Scale -> addChoiceAnswer(answer.id, answer.answer)
                is ESignature -> {
                    val elementId = answer.id
                    val eSignatureAnswer = answer.answer
                    val eSignatureAcceptedAt = answer.acceptedAt
                    responses.addFormDataPart("data[attributes][answers][][element_id]", elementId.toString())
                    responses.addFormDataPart("data[attributes][answers][][answer_text]", eSignatureAnswer)
                    responses.addFormDataPart("data[attributes][answers][][accepted_at]", eSignatureAcceptedAt)
                }
                is FileUpload -> {
                    val elementId = answer.id
                    responses.addFormDataPart("data[attributes][answers][][element_id]", elementId.toString())
                    // An empty file list leaves only the element_id part.
                    for (uploadedFile in answer.answer) {
                        val path = "${uploadedFile.directory}/${uploadedFile.fileName}"
                        val file = File(path)
                        // The part's filename is the last path segment, and toMediaType throws on
                        // a malformed type string.
                        val media: MultipartBody.Part = MultipartBody.Part.createFormData("data[attributes][answers][][files][]", file.name, file.asRequestBody(uploadedFile.type.toMediaType()))
                        responses.addPart(media)
                    }
                }
                is DateTime -> addTextAnswer(answer.id, answer.answer)
                is Email -> addTextAnswer(answer.id, answer.answer)
                is PhoneNumber -> addTextAnswer(answer.id, answer.answer)
                is Section -> {
                    val elementId = answer.id
                    // A section has no input, so it sends an empty answer_text.
                    addTextAnswer(elementId, "")
                }
                is Text -> addTextAnswer(answer.id, answer.answer)
            }
        }

        // viewed_at is appended once, after all answers.
        responses.addFormDataPart("data[attributes][viewed_at]", body.viewedAt)
        return responses.build()
    }

    fun addTextAnswer(elementId: Int, answer: String) {
        responses.addFormDataPart("data[attributes][answers][][element_id]", elementId.toString())
        responses.addFormDataPart("data[attributes][answers][][answer_text]", answer)
    }

    fun addChoiceAnswer(elementId: Int, answer: String) {
        responses.addFormDataPart("data[attributes][answers][][element_id]", elementId.toString())
        responses.addFormDataPart("data[attributes][answers][][element_choice_id]", answer)
    }
}
