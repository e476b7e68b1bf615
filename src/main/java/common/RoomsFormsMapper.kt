package common

import app.ui2.DispatchersProvider
import com.branelor.forms.ui.details.QuestionChoice
import com.branelor.forms.ui.details.QuestionItem
import com.branelor.forms.ui.models.FormItemUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import usecase.FormResponse

/** Turns a class form's loaded elements into the questions its details screen lists. */
class RoomsFormsMapper(private val dispatchers: DispatchersProvider) {

    /** The questions of the form the item answers, in their position order, numbered from 1. */
    fun mapFormToQuestion(form: FormItemUI): Flow<List<QuestionItem>> = flow {
        val elements = form.form
        val choices = elements?.included.orEmpty().associateBy { it.id.orEmpty() }
        val data = elements?.data.orEmpty().sortedBy { it.elementAttr?.position ?: 0 }
        emit(data.mapIndexed { index, element ->
            val attributes = element.elementAttr
            val config = attributes?.config
            QuestionItem(
                questionId = element.id.orEmpty(),
                elementType = attributes?.elementType.orEmpty(),
                title = attributes?.title.orEmpty(),
                description = config?.description.orEmpty(),
                position = index + 1,
                total = data.size,
                required = config?.requiredAnswer == true,
                choices = element.relationships?.elementsChoices?.data.orEmpty()
                    .mapNotNull { ref -> choices[ref.id] }
                    .sortedBy { it.attributes?.position ?: 0 }
                    .map { QuestionChoice(it.id.orEmpty(), it.attributes?.title.orEmpty()) },
                maxLength = config?.characterNoLimit ?: 0,
                upperBound = config?.upperBound ?: 0,
                leftLabel = config?.leftLabel.orEmpty(),
                rightLabel = config?.rightLabel.orEmpty(),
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
