package common

import app.ui2.DispatchersProvider
import app.models.groups.GroupMember
import app.models.groups.QuestionConfig
import app.models.groups.QuestionType
import app.ui2.enumValueOrDefault
import com.branelor.forms.ui.details.QuestionItem
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import usecase.FormResponse

/** Turns a class form's loaded elements into the questions its details screen lists. */
class RoomsFormsMapper(private val dispatchers: DispatchersProvider) {

    /**
     * The questions of the form the item answers, in their position order, numbered from 1: a
     * scale's options are its numbers from 1 to its top, a choice's its choices in their order.
     */
    fun mapFormToQuestion(form: FormItemUI): Flow<List<QuestionItem>> = flow {
        val elements = form.form
        val choices = elements?.included.orEmpty().associateBy { it.id.orEmpty() }
        val data = elements?.data.orEmpty().sortedBy { it.elementAttr?.position ?: 0 }
        emit(data.mapIndexed { index, element ->
            val attributes = element.elementAttr
            val config = attributes?.config
            val type = enumValueOrDefault(attributes?.elementType, QuestionType.UNKNOWN)
            val options = if (type == QuestionType.SCALE) (1..(config?.upperBound ?: 0)).map { GroupMember(it.toString(), it.toString()) }
            else element.relationships?.elementsChoices?.data.orEmpty()
                .mapNotNull { ref -> choices[ref.id] }
                .sortedBy { it.attributes?.position ?: 0 }
                .map { GroupMember(it.id.orEmpty(), it.attributes?.title.orEmpty()) }
            QuestionItem(
                id = element.id.orEmpty(),
                answer = null,
                answers = null,
                questionType = type,
                sequence = (index + 1).toString(),
                total = data.size.toString(),
                otherAnswer = "",
                question = attributes?.title.orEmpty(),
                otherLabel = com.branelor.app.R.string.forms_question_required_error,
                isChecked = false,
                config = QuestionConfig(
                    detail = config?.description.orEmpty(),
                    max = config?.upperBound ?: 0,
                    required = config?.requiredAnswer == true,
                    maxChar = config?.characterNoLimit?.takeIf { it > 0 } ?: Int.MAX_VALUE,
                    dropdown = config?.dropdown == true,
                    leftLabel = config?.leftLabel.orEmpty(),
                    rightLabel = config?.rightLabel.orEmpty(),
                    dateTimeType = config?.dateTimeType.orEmpty(),
                ),
                localAnswers = options,
            )
        })
    }.flowOn(dispatchers.default)

    /** An answered form lists the same questions. */
    fun mapAnswerToQuestion(form: FormItemUI): Flow<List<QuestionItem>> = mapFormToQuestion(form)

    fun mapAnswer(response: FormResponse): AnswerMatch = AnswerMatch(response.answeredIds)

    /** Finds, in a list of questions, the first whose answer the server just kept. */
    class AnswerMatch(private val answeredIds: List<String>) {
        fun findAndReplaceAnswerInList(
            response: FormResponse,
            list: List<QuestionItem>,
        ): Pair<List<QuestionItem>, Int?> =
            list to list.indexOfFirst { it.questionId in answeredIds }.takeIf { it >= 0 }
    }
}
