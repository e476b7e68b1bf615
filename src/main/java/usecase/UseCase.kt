package usecase

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import com.branelor.forms.ui.models.FormElementsUI
import com.branelor.forms.ui.models.FormDataUI
import com.branelor.forms.ui.models.ElementChoicesUI
import com.branelor.forms.ui.models.ElementDataUI
import com.branelor.forms.ui.models.IncludedAttributesUI
import com.branelor.forms.ui.models.IncludedUI
import com.branelor.forms.ui.models.RelationshipsUI
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.FormElementsResponse
import model.ElementAttributes
import model.ElementConfig

/** One call of the class form's details screen (its seen mark, its questions, its answers). */
interface UseCase {
    suspend operator fun invoke(vararg args: Any): UseCaseResult
}

/** What a [UseCase] answered: a [Success] of its [FormResponse], else a [Failure]. */
typealias UseCaseResult = Result<FormResponse>

/** The response of a [Success]; null for a failure. */
val UseCaseResult.value: FormResponse? get() = dataOrNull()

inline fun UseCaseResult.onSuccess(block: (FormResponse) -> Unit): UseCaseResult {
    dataOrNull()?.let(block)
    return this
}

inline fun UseCaseResult.onFailureCatch(block: (ErrorDetail) -> Unit): UseCaseResult {
    if (this is Failure) block(error)
    return this
}

/**
 * The server's answer to a class form call: the form response ([form]), its questions
 * ([elements]), who has seen it ([attributes]) and the questions whose answers were just sent
 * ([answeredIds]).
 */
class FormResponse(
    val form: FormDTO? = null,
    val elements: FormElementsResponse? = null,
    val attributes: SeenAttributes = SeenAttributes(),
    val answeredIds: List<String> = emptyList(),
) {
    /** The questions as the screen keeps them; a choice's question is named in its attributes. */
    fun mapToUI(): FormElementsUI = FormElementsUI(
        formID = elements?.formID.orEmpty(),
        data = elements?.data.orEmpty().map { dto ->
            val config = dto.elementAttr?.config
            FormDataUI(
                id = dto.id.orEmpty(),
                type = dto.type.orEmpty(),
                elementAttr = ElementAttributes(
                    title = dto.elementAttr?.title.orEmpty(),
                    position = dto.elementAttr?.position ?: 0,
                    config = ElementConfig(
                        description = config?.description.orEmpty(),
                        requiredAnswer = config?.requiredAnswer == true,
                        characterNoLimit = config?.characterNoLimit ?: 0,
                        dropdown = config?.dropdown == true,
                        leftLabel = config?.leftLabel.orEmpty(),
                        rightLabel = config?.rightLabel.orEmpty(),
                        questionQuantity = config?.questionQuantity ?: 0,
                        dateTimeType = config?.dateTimeType.orEmpty(),
                        upperBound = config?.upperBound ?: 0,
                    ),
                    titleEditedWithAnswers = dto.elementAttr?.titleEditedWithAnswers == true,
                    elementType = dto.elementAttr?.elementType.orEmpty(),
                ),
                relationships = RelationshipsUI(
                    elementsChoices = ElementChoicesUI(
                        data = dto.relationshipsDTO?.elementChoicesDTO?.data.orEmpty()
                            .map { ElementDataUI(it.id.orEmpty(), it.type.orEmpty()) }
                    )
                ),
            )
        },
        included = elements?.included.orEmpty().map {
            IncludedUI(it.id, it.type, IncludedAttributesUI(it.attributes?.title, it.attributes?.position?.toLong()))
        },
    )
}

class SeenAttributes(val viewedBy: List<Viewer> = emptyList())

class Viewer(val id: String, val type: String, val attributes: ViewerAttributes)

class ViewerAttributes(val firstName: String, val lastName: String)
