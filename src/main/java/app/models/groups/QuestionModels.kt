// Written from their callers (the class form's QuestionsAdapter and holders, the answer options'
// adapters, the view model's coroutines and listeners in app.forms.details): a class form's question
// as its list shows it, its options and its answers.
package app.models.groups

import kotlinx.coroutines.flow.MutableStateFlow
import com.branelor.forms.ui.details.AnswerState

/**
 * A question's kind. [viewType] is the row the adapter makes for it; the ordinals are what the
 * answer checks read (4 the multiple choice, 6 the e-mail, 7 the phone number). The kinds after
 * [E_SIGNATURE] are the other forms' field kinds that `submitForm` names.
 */
enum class QuestionType(val viewType: Int) {
    UNKNOWN(0),
    SHORT_ANSWER(1),
    LONG_ANSWER(2),
    SINGLE_CHOICE(3),
    MULTIPLE_CHOICE(4),
    DATE_TIME(5),
    EMAIL(6),
    PHONE_NUMBER(7),
    SCALE(8),
    E_SIGNATURE(12),
    SELECT(0),
    TEXT(0),
    AUTOCOMPLETE(0),
    AUTOCOMPLETE_SINGLESELECT(0),
    AUTOCOMPLETE_MULTISELECT(0),
    LABEL(0),
    CHECKBOX(0),
    RADIO(0),
    DATE(0),
}

/** A value's data type as a question's settings give it. */
enum class DataType { STRING, NUMBER, BOOLEAN, DATE, UNKNOWN }

/**
 * A question's settings: [detail] is its hint, [max] the scale's top, [maxChar] the longest answer;
 * [dropdown] shows the choices in a drop-down, [leftLabel] and [rightLabel] name the scale's ends,
 * [dateTimeType] asks for a date, a time or both.
 */
data class QuestionConfig(
    val detail: String = "",
    val pattern: String = "",
    val max: Int = 0,
    val min: Int = 0,
    val required: Boolean = false,
    val sequence: Int = 0,
    val dataType: DataType = DataType.UNKNOWN,
    val maxChar: Int = 0,
    val minChar: Int = 0,
    val dropdown: Boolean = false,
    val leftLabel: String = "",
    val rightLabel: String = "",
    val dateTimeType: String = "",
) {
    val isRequired: Boolean get() = required
    val hint: String get() = detail
    val maxLength: Int get() = maxChar
    val isDropdown: Boolean get() = dropdown
    val sliderMax: Float get() = max.toFloat()
    val sliderMinLabel: String get() = leftLabel
    val sliderMaxLabel: String get() = rightLabel
    val isDateEnabled: Boolean get() = !dateTimeType.equals("time", true)
    val isTimeEnabled: Boolean get() = !dateTimeType.equals("date", true)
}

/**
 * One answer option of a question: [id] is the option's id (what an answer keeps), [name] its
 * label, [value] the value it stands for (a scale's number), [isChecked] whether a drop-down shows
 * it chosen.
 */
data class GroupMember(
    val id: Any,
    val name: String,
    val color: String = "",
    val isChecked: Boolean = false,
    val value: String = name,
) {
    constructor(id: Any, name: String, color: String, selected: Boolean) : this(id, name, color, isChecked = selected)

    val label: String get() = name
    val optionId: Any get() = id
    val selected: Boolean get() = isChecked
}

/** A picked date and time: as shown ([displayDate], [time]) and as sent ([isoDate], [formattedTime]). */
data class AnswerDetails(
    val displayDate: String? = null,
    val isoDate: String? = null,
    val time: String? = null,
    val formattedTime: String? = null,
) {
    val date: String? get() = isoDate
}

/** A picked date as the date question's row reads it back: [value] the date, [label] the time. */
class AnswerFile(val value: String, val label: String?)

/**
 * A question's answer: the [text] typed (or the scale's value), the chosen option ([optionId]) or
 * the picked date and time ([details]).
 */
open class QuestionAnswer(
    @JvmField val questionId: String = "",
    val text: String? = null,
    val optionId: Any? = null,
    val details: AnswerDetails = AnswerDetails(),
) {
    /** A multiple choice's chosen option, as its selections compare it. */
    val value: Any? get() = optionId
    val detail: AnswerDetails get() = details
    val file: AnswerFile? get() = details.isoDate?.let { AnswerFile(it, details.time) }

    fun copy(questionId: String = this.questionId, details: AnswerDetails = this.details): QuestionAnswer =
        QuestionAnswer(questionId, text, optionId, details)
}

typealias AnswerUi = QuestionAnswer
typealias Selection = QuestionAnswer

/** A typed answer as a text field saves it ([flags] as the field's watcher passes them). */
class FormAnswer(questionId: String, text: String?, file: Any?, flags: Int) : QuestionAnswer(questionId, text)

/** An e-signature question whose disclosure was accepted ([approvedAt]); its row then asks for the name. */
class SignatureEntry(val questionId: String = "", val approvedAt: String = "") {
    var signature: CharSequence? = null
    val hasSignature: Boolean get() = approvedAt.isNotEmpty()
}

/**
 * One question of a class form as its list shows it: its number of the total ([sequence] of
 * [total]), its [question] and [description], settings ([config]), options ([localAnswers]), its
 * [answer] and, after a refused submit, its error ([showError], with the message [otherLabel]).
 */
data class QuestionUi(
    val id: String,
    val answer: QuestionAnswer?,
    val answers: List<QuestionAnswer>?,
    val questionType: QuestionType,
    val sequence: String,
    val total: String,
    val otherAnswer: String,
    val question: String,
    val otherLabel: Int,
    val isChecked: Boolean,
    val config: QuestionConfig,
    val localAnswers: List<GroupMember>,
    val description: String = config.detail,
    val showError: Boolean = false,
) {
    constructor(
        id: String,
        questionType: QuestionType,
        questionNumber: String,
        totalQuestions: String,
        question: String,
        description: String,
        config: QuestionConfig,
        options: List<GroupMember>,
        answer: QuestionAnswer?,
        fieldError: List<QuestionAnswer>?,
        showError: Boolean,
        errorText: Int,
    ) : this(id, answer, fieldError, questionType, questionNumber, totalQuestions, "", question, errorText, false, config, options,
        description, showError)

    @JvmField
    val questionId: String = id
    val questionNumber: String get() = sequence
    val totalQuestions: String get() = total
    val options: List<GroupMember> get() = localAnswers
    val fieldError: List<QuestionAnswer>? get() = answers
    /** The message its error shows (a string resource). */
    val errorText: Int get() = otherLabel
    val errorMessage: Int get() = otherLabel

    /** The answer as the form's result screens hand it back (a signing time, a text from its own screen). */
    val answerState: MutableStateFlow<AnswerState?> = MutableStateFlow(null)
}
