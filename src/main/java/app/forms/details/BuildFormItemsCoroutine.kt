/*
 * Loads a form's details and turns each remote question into a QuestionUi for display. If the
 * fetch does not return Success, loading is cleared and nothing is emitted. When the item has no
 * seenAt yet, the form is also reported as seen. After that, each question's config and option
 * list are built, the full list is emitted to mutableAnswers, and loading is cleared.
 */
package app.forms.details

import app.result.Success
import app.forms.models.FormDetails
import app.models.groups.DataType
import app.models.groups.GroupMember
import app.models.groups.QuestionConfig
import app.models.groups.QuestionType
import app.models.groups.QuestionUi
import app.models.groups.Selection
import app.ui2.enumValueOrDefault
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.branelor.forms.ui.models.FormItemUI

suspend fun RoomsFormsDetailsViewModel.buildFormItems(formItem: FormItemUI) {
        val formResult = getFormElementUseCase(formItem.id)
        if (formResult !is Success<*>) {
            setLoading(false)
            return
        }
        // An empty seenAt means the form has not been marked seen, so the seen-at call runs only
        // then.
        if (formItem.seenAt.isEmpty()) {
            getSeenAtUseCase(formItem.id)
        }
        // The Success payload is read as FormDetails, and the cast throws if it holds another
        // type.
        val formDetails = formResult.flow.value as FormDetails
        val questions = formDetails.remoteQuestions.map { questionRaw ->
            val type =
                enumValueOrDefault(questionRaw.value.questionType, QuestionType.UNKNOWN)
            // The remote sequence is zero-based, so a raw sequence of 0 is shown as "1".
            val sequence = (questionRaw.value.sequence + 1).toString()
            // Every question gets the same total; a form with 5 questions gives "5" to each.
            val total = formDetails.remoteQuestions.size.toString()
            val configRaw = questionRaw.value.metadataResponse
            // Inside with, this.sequence is the config's own sequence, not the one-based string
            // built above. dataType is uppercased before the enum lookup, with DataType.UNKNOWN as
            // the default.
            val config = with(configRaw) {
                QuestionConfig(
                    detail = detail,
                    pattern = pattern,
                    max = max,
                    min = min,
                    required = required,
                    sequence = this.sequence,
                    dataType = enumValueOrDefault(
                        dataType.uppercase(),
                        DataType.UNKNOWN
                    ),
                    maxChar = maxChar,
                    minChar = minChar,
                )
            }
            // Options come from the keys of the question's schema properties, each looked up in
            // formElementMappedValues. A key with no mapped value gives id 0 and an empty name and
            // color. Every option starts unselected.
            val answers = questionRaw.errorResponseRemotes.schema.properties.keys.map {
                val value = formDetails.formElementMappedValues[it]
                GroupMember(
                    id = value?.option?.value ?: 0,
                    name = value?.label ?: "",
                    color = value?.option?.color ?: "",
                    selected = false
                )
            }
            // The question starts with an empty Selection and null answers, so the offered choices
            // are carried only in localAnswers.
            QuestionUi(
                id = questionRaw.key,
                answer = Selection(),
                answers = null,
                questionType = type,
                sequence = sequence,
                total = total,
                otherAnswer = "",
                question = questionRaw.value.question,
                otherLabel = 2132017455,
                isChecked = false,
                config = config,
                localAnswers = answers,
            )
        }
        // The whole list is emitted in one step, and only after that is loading cleared.
        mutableAnswers.emit(questions)
        setLoading(false)
    }
