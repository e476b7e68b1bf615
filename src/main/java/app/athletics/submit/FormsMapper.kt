package app.athletics.submit

import app.extensions.isTrue
import app.extensions.orZero
import c7.ElementChoice
import c7.TextQuestion
import com.branelor.media.sytalix.provider.repository.remote.api.models.FormElementDTO

/** Maps Forms V2 elements to the question models. */
class FormsMapper {
    /** The element's choices in position order; [questionCount] is the question's number. */
    fun toChoices(dto: FormElementDTO, questionCount: Int): List<ElementChoice> =
        dto.elementChoices.orEmpty()
            .sortedBy { it.position.orZero() }
            .map { ElementChoice(questionId = questionCount, id = it.id.orEmpty(), title = it.title.orEmpty()) }

    /** A free-text question; a missing or zero limit allows 100 characters. */
    fun toShortAnswer(dto: FormElementDTO, questionCount: Int): TextQuestion =
        TextQuestion(
            elementNumber = questionCount,
            sectionId = dto.sectionId.orZero(),
            position = dto.position.orZero(),
            characterLimit = dto.config?.charactersLimit?.takeIf { it > 0 } ?: 100,
            id = dto.id.orEmpty(),
            title = dto.title.orEmpty(),
            description = dto.config?.description.orEmpty(),
            isRequired = dto.config?.requiredAnswer.isTrue(),
        )
}
