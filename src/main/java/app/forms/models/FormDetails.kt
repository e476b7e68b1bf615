// Written from their callers (app.forms.details.buildFormItems and submitForm): a class form as a
// schema form gives it, and the answers that submitForm sends.
package app.forms.models

/**
 * A schema form: its questions ([remoteQuestions]) and the options the schema's properties map to
 * ([formElementMappedValues], by property key).
 */
class FormDetails(
    val remoteQuestions: List<RemoteQuestion> = emptyList(),
    val formElementMappedValues: Map<String, MappedValue> = emptyMap(),
)

/** One question of a schema form: its id ([key]), its [value] and its schema ([errorResponseRemotes]). */
class RemoteQuestion(val key: String, val value: RemoteQuestionValue, val errorResponseRemotes: QuestionSchemaRemote)

class RemoteQuestionValue(
    val question: String = "",
    val questionType: String? = null,
    val sequence: Int = 0,
    val metadataResponse: QuestionMetadata = QuestionMetadata(),
)

/** A question's settings as the schema gives them. */
class QuestionMetadata(
    val detail: String = "",
    val pattern: String = "",
    val max: Int = 0,
    val min: Int = 0,
    val required: Boolean = false,
    val sequence: Int = 0,
    val dataType: String = "",
    val maxChar: Int = 0,
    val minChar: Int = 0,
)

class QuestionSchemaRemote(val schema: QuestionSchema)

/** The schema of a question's answer: one property per option. */
class QuestionSchema(val properties: Map<String, Any?> = emptyMap())

/** The option a schema property maps to: its [label] and its [option] (id and colour). */
class MappedValue(val label: String = "", val option: MappedOption? = null)

class MappedOption(val value: Int = 0, val color: String = "")

/** An answer as submitForm sends it: a [text], a chosen [value] or several [answerValues]. */
class FormAnswer(
    val id: String,
    val text: String? = null,
    val value: Any? = null,
    val type: String,
    val answerValues: List<FormAnswerValue> = emptyList(),
)

/** One chosen value of a multiple-select answer. */
class FormAnswerValue(val value: Any?)
