/*
 * Covers both directions of the V2 forms flow. On submit, answers are encoded into multipart parts
 * in answer order, each element id part followed by its value parts, with the viewed-at time last;
 * the test reads the parts back as name and value pairs. On load, a fake API returns form elements
 * out of order, and the repository maps them through the mapper into questions sorted by position.
 * Question numbers and option order are derived as the assertions below trace.
 */
package app.forms.repository2

import app.athletics.submit.AnswerFormEncoder
import app.athletics.submit.FormsApi
import app.athletics.submit.FormsMapper
import app.result.Success
import c7.AnswerOption
import c7.MultipleSelection
import c7.NumberAnswer
import c7.Section
import c7.SelectedAnswers
import c7.SubmitFormV2Body
import c7.SubmitFormV2BodyData
import c7.SubmitFormV2BodyDataAttributes
import c7.Text
import c7.TextQuestion
import com.branelor.media.sytalix.provider.repository.remote.api.models.ElementChoiceDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.EmailVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormElementConfigDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.OTPVerificationBodyDTO
import com.branelor.media.sytalix.provider.repository.remote.api.models.SubmitFormResponse
import com.branelor.media.sytalix.provider.repository.remote.api.models.VerificationResponseDTO
import com.github.jasminb.jsonapi.JSONAPIDocument
import kotlinx.coroutines.runBlocking
import model.MultipleChoice
import model.MultipleChoiceDropdown
import model.SectionQuestion
import okhttp3.MultipartBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/**
 * Forms V2: a form's elements become numbered questions (sections are not numbered),
 * and a submission is sent as multipart parts where each element_id leads its answer.
 */
class FormsV2SubmitTest {

    /**
     * Each part's name comes from the quoted name in its Content-Disposition header, and its value
     * from writing the body into a buffer and reading it as UTF-8; the list keeps duplicate names
     * and their order.
     */
    private fun partsOf(body: MultipartBody): List<Pair<String, String>> = body.parts.map { part ->
        val name = part.headers!!["Content-Disposition"]!!.substringAfter("name=\"").substringBefore('"')
        val value = Buffer().also { part.body.writeTo(it) }.readUtf8()
        name to value
    }

    @Test
    fun answersAreEncodedElementIdFirstAndViewedAtLast() {
        val body = SubmitFormV2Body(
            SubmitFormV2BodyData(
                SubmitFormV2BodyDataAttributes(
                    listOf(
                        Text(id = 1, answer = "Ann"),
                        NumberAnswer(id = 2, answer = 7),
                        MultipleSelection(
                            id = 3,
                            answer = SelectedAnswers(arrayListOf(AnswerOption(3, 10, "a", true), AnswerOption(3, 11, "b", true))),
                        ),
                        Section(id = 4),
                    )
                )
            ),
            viewedAt = "2026-01-05T09:30:00.000+0000",
        )
        val key = "data[attributes][answers][][element_id]"
        val choice = "data[attributes][answers][][element_choice_id]"
        val text = "data[attributes][answers][][answer_text]"
        // A number answer goes under the choice key; a multiple selection repeats the element id
        // before each selected option, giving two pairs for element 3; a section sends an empty
        // answer text.
        assertEquals(
            listOf(
                key to "1", text to "Ann",
                key to "2", choice to "7",
                key to "3", choice to "10", key to "3", choice to "11",
                key to "4", text to "",
                "data[attributes][viewed_at]" to "2026-01-05T09:30:00.000+0000",
            ),
            partsOf(AnswerFormEncoder().encodeAnswers(body)),
        )
    }

    /**
     * Only getFormElements answers; every other call throws, so the repository must not use them
     * here.
     */
    private class ElementsApi(private val elements: List<FormElementDTO>) : FormsApi {
        override suspend fun getFormElements(formId: String, include: String) =
            Response.success(JSONAPIDocument(elements))
        override suspend fun getActiveSurveys(
            organizationId: Long, sort: String, search: String?, status: String, page: Int, pageSize: Int,
            include: String, locale: String,
        ): Response<JSONAPIDocument<List<FormsResponseDTO>>> = throw UnsupportedOperationException()
        override suspend fun sendEmailVerification(body: EmailVerificationBodyDTO): Response<VerificationResponseDTO> =
            throw UnsupportedOperationException()
        override suspend fun verifyOtp(body: OTPVerificationBodyDTO): Response<VerificationResponseDTO> =
            throw UnsupportedOperationException()
        override suspend fun submitForm(formId: String, organizationId: String, bodyParts: List<MultipartBody.Part>): Response<SubmitFormResponse> =
            throw UnsupportedOperationException()
    }

    /**
     * Positions run backwards: for n = 5, c1 gets 4 and c5 gets 0, so ordering by position
     * reverses the ids.
     */
    private fun choices(n: Int) = (1..n).map { ElementChoiceDTO(id = "c$it", title = "Choice $it", position = n - it) }

    @Test
    fun elementsBecomeNumberedQuestionsInPositionOrder() = runBlocking {
        // The elements are listed out of position order, with e3 first, to show that the
        // repository sorts them.
        val api = ElementsApi(
            listOf(
                FormElementDTO(id = "e3", title = "Pick many", position = 3, elementType = "MULTIPLE_CHOICE", elementChoices = choices(5)),
                FormElementDTO(id = "e1", title = "Name", position = 1, elementType = "SHORT_ANSWER",
                    config = FormElementConfigDTO(requiredAnswer = true)),
                FormElementDTO(id = "e2", title = "Part two", position = 2, elementType = "SECTION"),
                FormElementDTO(id = "e4", title = "Pick", position = 4, elementType = "MULTIPLE_CHOICE", elementChoices = choices(2)),
            )
        )
        val repository = FormsRepositoryImpl(api, FormsMapper(), AnswerFormEncoder())
        @Suppress("UNCHECKED_CAST")
        val questions = (repository.getFormElements("f1") as Success<List<c7.Question>>).value

        assertEquals(listOf("e1", "e2", "e3", "e4"), questions.map { it.id })
        val name = questions[0] as TextQuestion
        assertTrue(name.isRequired)
        // The config sets no limit, yet the mapped short answer carries 100.
        assertEquals(100, name.characterLimit)
        // Numbers follow the server's order and skip sections: e3 is 1, e1 is 2, e4 is 3.
        assertEquals(2, name.elementNumber)
        assertTrue(questions[1] is SectionQuestion)
        // With five choices the element maps to a dropdown, while the two-choice element at
        // position 4 stays a plain multiple choice.
        val many = questions[2] as MultipleChoiceDropdown
        assertEquals(1, many.elementNumber)
        // Options come out in ascending position, from c5 at 0 to c1 at 4.
        assertEquals(listOf("c5", "c4", "c3", "c2", "c1"), many.options.map { it.id })
        assertTrue(questions[3] is MultipleChoice)
        assertEquals(3, questions[3].elementNumber)
    }
}
