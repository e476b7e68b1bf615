/*
 * Fetches a form's elements by the form's id through the view model's use case. Each element that
 * is a Question becomes the list's question type for its kind, and the list goes to showQuestions;
 * a non-Success result goes to the toast instead. Loading is switched off after either path.
 * Instances are invoked as suspend functions with a CoroutineScope, which the body does not use.
 */
package app.forms.details2

import app.attachment.model.AttachmentUI
import app.attachments.util.AttachmentUtils
import app.models.sections.CheckboxQuestion
import app.models.sections.DateTimeQuestion
import app.models.sections.EmailQuestion
import app.models.sections.FormQuestion
import app.models.sections.ListQuestion
import app.models.sections.OptionalField
import app.models.sections.PhoneNumberQuestion
import app.models.sections.RequiredListField
import app.models.sections.RequiredTextField
import app.models.sections.ScaleQuestion
import app.models.sections.SingleSelectionQuestion
import app.models.sections.TextQuestion
import app.result.Success
import c7.ElementChoice
import c7.Question
import c7.SingleSelection
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import com.branelor.media.sytalix.details.models.FormV2UI
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the form's questions (its elements, in position order) into the view model's list; a
 * failed load leaves the list empty and posts the failure on the view model's toast.
 */
class LoadFormCoroutine(
    val viewModel: FormV2DetailsViewModel,
    val form: FormV2UI,
    val completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.getFormV2ElementsUseCase.fetchFormById(form.id)
        // Any Result that is not a Success, whatever its type, takes the toast path.
        if (result is Success<*>) {
            // Elements that are not Question are dropped without notice, so the list shown can be
            // shorter than the response; the mapping keeps the response's order.
            viewModel.showQuestions((result.value as List<*>).filterIsInstance<Question>().map(::toFormQuestion))
        } else {
            viewModel.toast.value = result
        }
        // Runs on both paths, so loading stops even when the fetch fails.
        viewModel.setLoading(false)
    }

    /** A form element as the list's question of its kind. */
    private fun toFormQuestion(element: Question): FormQuestion {
        // A non-numeric id falls back to 0: "12" gives 12, but "abc" gives 0, so several questions
        // can share id 0.
        val id = element.id.toIntOrNull() ?: 0
        val title = element.title
        val hint = element.description
        val required = element.isRequired
        val order = element.position
        // The checks run top to bottom and the first match wins; an element of no listed kind
        // becomes a plain TextQuestion.
        val question = when (element) {
            is model.SectionQuestion -> OptionalField(id, title, hint, required, order, true, 0).apply { hideCounter = true }
            is SingleSelection -> SingleSelectionQuestion(id, title, hint, required, order, true, 0).apply { options = entities(element.options) }
            is model.SingleChoiceDropdown -> SingleSelectionQuestion(id, title, hint, required, order, true, 0).apply { options = entities(element.options) }
            is model.MultipleChoice -> ListQuestion(id, title, hint, required, order, true, 0).apply { items = entities(element.options) }
            is model.MultipleChoiceDropdown -> CheckboxQuestion(id, title, hint, required, order, true, 0).apply { options = entities(element.options) }
            is model.ScaleQuestion -> ScaleQuestion(id, title, hint, required, order, true, 0).apply {
                min = 1
                max = element.scaleSize
                choices = element.options
                // Blank labels are dropped before joining: "Low" and "High" give "Low … High",
                // "Low" and "" give "Low", and two blanks give an empty label.
                valueLabel = listOf(element.leftLabel, element.rightLabel).filter { it.isNotBlank() }.joinToString(" … ")
            }
            is model.DateTimeQuestion -> DateTimeQuestion(id, title, hint, required, order, true, 0).apply { type = element.dateTimeType }
            is model.EmailQuestion -> EmailQuestion(id, title, hint, required, order, true, 0).apply { maxLength = element.characterLimit }
            is model.PhoneNumberQuestion -> PhoneNumberQuestion(id, title, hint, required, order, true, 0).apply { maxLength = element.characterLimit }
            // Type 8: an e-signature (as its kept answers name it).
            is model.ESignatureQuestion -> RequiredTextField(id, title, hint, required, order, true, 8).apply {
                text = ""
                extraText = ""
            }
            is model.FileUploadQuestion -> RequiredListField(id, title, hint, required, order, true, 0).apply { items = ArrayList<AttachmentUI>() }
            else -> TextQuestion(id, title, hint, required, order, true, 0).apply {
                // Only a c7.TextQuestion carries a character limit; any other fallback kind gets
                // 0.
                maxLength = (element as? c7.TextQuestion)?.characterLimit ?: 0
            }
        }
        question.maxCount = element.elementNumber
        // An optional question is marked as such.
        question.limit = if (required) 0 else 1
        return question
    }

    /**
     * Maps each choice with AttachmentUtils' toEntity extension, keeping the choices' order.
     */
    private fun entities(choices: List<ElementChoice>) = with(AttachmentUtils) { choices.map { it.toEntity() } }
}
