package app.flags

import api.FormsApi
import app.forms.repository.GetFormsUseCase
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import com.branelor.forms.ui.details.SubmitAnswerRequest
import com.branelor.rooms.forms.provider.repository.remote.api.models.AnswersDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormsListResponse
import com.branelor.rooms.forms.provider.repository.remote.api.models.SubmitAnswersDTO
import formanswer.FormAnswer
import retrofit2.Response
import usecase.FormResponse
import usecase.UseCase
import usecase.UseCaseResult

/**
 * The class forms' calls over the rooms forms API, one per [kind] as the DI code builds them:
 * kind 1 is the list (the filter state's [GetFormsUseCase]); kinds 0, 2 and 3 belong to the form's
 * details screen ([UseCase]): 0 loads a form's questions, 2 opens the form (the server marks it
 * seen), 3 sends a response's answers.
 */
class FeatureFlagsAdapter(
    private val api: FormsApi,
    private val kind: Int,
) : GetFormsUseCase, UseCase {

    /** One page of the user's forms: [formKey] is the search text, [cursor] the page token, [scope] the status. */
    override suspend fun invoke(formKey: String, cursor: String, scope: String): Result<FormsListResponse> {
        check(kind == 1) { "kind $kind is not the forms list" }
        val response = try {
            api.fetchFormsList(cursor, scope, formKey)
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) Success(body) else Failure(ErrorDetail.Unknown)
    }

    /** Kind 0: (form id); kind 2: (form id); kind 3: (SubmitAnswerRequest, response id). */
    override suspend fun invoke(vararg args: Any): UseCaseResult = when (kind) {
        0 -> call({ api.fetchFormElement(args[0] as String) }) { FormResponse(elements = it) }
        2 -> call({ api.fetchFormById(args[0] as String) }) { FormResponse(form = it.form ?: it.data) }
        3 -> {
            val request = args[0] as SubmitAnswerRequest
            val answers = request.answers.map { it.answer }
            val body = SubmitAnswersDTO(answers.flatMap { it.toDTOs() })
            call({ api.submitAnswers(args[1] as String, body) }) {
                FormResponse(form = it, answeredIds = answers.map { answer -> answer.question_id })
            }
        }
        else -> error("kind $kind is not a form details call")
    }

    private inline fun <T> call(request: () -> Response<T>, toResponse: (T) -> FormResponse): UseCaseResult {
        val response = try {
            request()
        } catch (e: Exception) {
            return Failure(ErrorDetail.Unknown)
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) Success(toResponse(body)) else Failure(ErrorDetail.Unknown)
    }

    /** A chosen choice each as its own answer, a signature as its time, else the text. */
    private fun FormAnswer.toDTOs(): List<AnswersDTO> = when (type) {
        FormAnswer.CHOICE -> answer.filterNotNull().map { AnswersDTO(elementId = question_id, elementChoiceId = it) }
        FormAnswer.SIGNATURE -> listOf(AnswersDTO(elementId = question_id, acceptedAt = answer.firstOrNull()))
        else -> listOf(AnswersDTO(elementId = question_id, answerText = answer.firstOrNull()))
    }
}
