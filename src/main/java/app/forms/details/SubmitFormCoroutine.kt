/*
 * Collects the user's answers and submits them for the selected form. Each question's answer
 * becomes a FormAnswer whose shape depends on the question type. The list is sent with the form id
 * and currentAnswerId. After that, loading is cleared and a MessageSentEvent reports whether the
 * call returned Success.
 */
package app.forms.details

import app.result.Success
import events.MessageSentEvent
import app.forms.models.FormAnswer
import app.forms.models.FormAnswerValue
import app.models.groups.QuestionType
import app.utils.HashUtils
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel

suspend fun RoomsFormsDetailsViewModel.submitForm()  {
        // Every question is turned into an answer, required or not.
        val answers = questions.value.map { it ->
            val remoteAnswer = it.answer
            val questionType = it.questionType.name
            when (it.questionType) {
                // Text-like types send the answer as text. A missing answer gives an empty id and
                // empty text.
                QuestionType.SELECT, QuestionType.TEXT, QuestionType.AUTOCOMPLETE, QuestionType.AUTOCOMPLETE_SINGLESELECT, QuestionType.LABEL -> FormAnswer(
                    id = remoteAnswer?.questionId ?: "",
                    text = remoteAnswer?.text ?: "",
                    type = questionType
                )

                // Checkbox and radio answers go in the value field instead of text.
                QuestionType.CHECKBOX, QuestionType.RADIO -> FormAnswer(
                    id = remoteAnswer?.questionId ?: "",
                    value = remoteAnswer?.value ?: "",
                    type = questionType
                )

                QuestionType.DATE -> {
                    // The answer detail's date and time parts are joined with one space between
                    // them.
                    val value =
                        HashUtils.join(
                            remoteAnswer?.detail?.date,
                            " ",
                            remoteAnswer?.detail?.time
                        )
                    FormAnswer(
                        id = remoteAnswer?.questionId ?: "",
                        text = value,
                        type = questionType
                    )
                }

                // Multi-select answers use the question's own id and gather every entry in answers
                // whose questionId matches. For question q1 with entries for q1, q1 and q2, two
                // values are sent. A null answers list sends none.
                QuestionType.AUTOCOMPLETE_MULTISELECT -> {
                    val answers = it.answers?.filter { answer ->
                        answer.questionId == it.id
                    }?.map { answer ->
                        FormAnswerValue(answer.value)
                    } ?: emptyList()
                    FormAnswer(
                        id = it.id,
                        type = questionType,
                        answerValues = answers
                    )
                }

                else -> FormAnswer(
                    id = remoteAnswer?.questionId ?: "",
                    text = remoteAnswer?.text ?: "",
                    type = questionType
                )
            }
        }
        val formItem = selectedFormItem
        // When no form is selected, an empty id is sent.
        val result =
            submitFormAnswersUseCase(
                formItem?.id ?: "",
                currentAnswerId,
                answers
            )
        setLoading(false)
        // The first flag is true only for a Success result; the second is always false.
        mutableState.value = MessageSentEvent((result is Success<*>), false)
    }
