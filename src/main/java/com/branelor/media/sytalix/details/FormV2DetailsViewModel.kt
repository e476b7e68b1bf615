package com.branelor.media.sytalix.details

import androidx.lifecycle.viewModelScope
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.attachments.util.AttachmentUtils
import app.attachment.model.AttachmentUI
import branding.GetSchoolBrandingUseCase
import com.branelor.media.sytalix.details.models.FormV2UI
import events.EventEmitterLambda
import flows.BooleanState
import flows.EventFlowEmitter
import flows.StateFlowFactory
import formdetails.AnswerStore
import formdetails.FormV2DetailsArgs
import app.forms.details2.LoadAnswersCoroutine
import app.forms.details2.LoadFormCoroutine
import forms.v2.visibility.FormsV2RepositoryAdapter
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import branding.GetFormV2BrandUseCase
import support.DateFormatDefaults
import app.utils.StringUtils
import kotlinx.coroutines.launch
import app.ui2.ViewModelEventBase
import android.util.Patterns
import app.result.Success
import c7.Answer
import c7.AnswerOption
import c7.DateTime
import c7.ESignature
import c7.ElementChoice
import c7.Email
import c7.FileUpload
import c7.MultipleSelection
import c7.NumberAnswer
import c7.PhoneNumber
import c7.Question
import c7.Scale
import c7.SelectedAnswers
import c7.SingleSelection
import c7.SubmitFormV2Body
import c7.SubmitFormV2BodyData
import c7.SubmitFormV2BodyDataAttributes
import c7.Text
import c7.TextQuestion
import c7.UploadedFile
import model.DateTimeQuestion
import model.ESignatureQuestion
import model.EmailQuestion
import model.FileUploadQuestion
import model.MultipleChoice
import model.MultipleChoiceDropdown
import model.PhoneNumberQuestion
import model.ScaleQuestion
import model.SectionQuestion
import model.SingleChoiceDropdown

class FormV2DetailsViewModel(
    private val mapper: AttachmentUtils,
    val getSchoolBranding: GetSchoolBrandingUseCase,
    val getFormV2ElementsUseCase: FormsV2RepositoryAdapter,
    val submitFormV2UseCase: FormsV2RepositoryAdapter,
    val getFormV2BrandUseCase: GetFormV2BrandUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModelEventBase() {

    var isSubmitted = false
    @set:JvmName("setIsLoading") var isLoading = false

    private val _loadingState = MutableLiveData<Any?>()
    val loadingState: MutableLiveData<Any?> get() = _loadingState

    private val _mutableElements = StateFlowFactory.create(emptyList<Any>())
    val mutableElements: BooleanState get() = _mutableElements

    private val _elements = MutableLiveData<Any?>()
    val elements: MutableLiveData<Any?> get() = _elements

    private val _items = MutableLiveData<List<Any>>(emptyList())
    val items: MutableLiveData<List<Any>> get() = _items

    private val _navigation = MutableLiveData<Any?>()
    val navigation: MutableLiveData<Any?> get() = _navigation

    private val _submitResult = MutableLiveData<Any?>()
    val submitResult: MutableLiveData<Any?> get() = _submitResult

    private val _mutableSubmitEnabled = StateFlowFactory.create(false)
    val mutableSubmitEnabled: BooleanState get() = _mutableSubmitEnabled

    private val _mutableLoadingFlag = StateFlowFactory.create(false)
    val mutableLoadingFlag: BooleanState get() = _mutableLoadingFlag

    private val _mutableEvents = StateFlowFactory.createEventFlow(0, 0, null, 7)
    val mutableEvents: EventFlowEmitter get() = _mutableEvents

    private val _toast = MutableLiveData<Any?>()
    val toast: MutableLiveData<Any?> get() = _toast

    private val _mutableSelectedError = StateFlowFactory.create(null)
    val mutableSelectedError: BooleanState get() = _mutableSelectedError

    val pendingAnswers: EventEmitterLambda = EventEmitterLambda(0)

    var pendingDraftId: String? = null
    var draftText: String? = null
    var todayDate: String = ""

    private val _mutableNavigationEvents = StateFlowFactory.createEventFlow(0, 0, null, 7)
    val mutableNavigationEvents: EventFlowEmitter get() = _mutableNavigationEvents

    val answerStore: AnswerStore = AnswerStore(hashMapOf())

    private val _mutableSnackbarEvents = StateFlowFactory.createEventFlow(0, 0, null, 7)
    val mutableSnackbarEvents: EventFlowEmitter get() = _mutableSnackbarEvents

    @JvmField val form: FormV2UI
    val retryLimit: Int = 10
    val maxAnswerLength: Int = 200

    /**
     * The constructor requires a "form" argument in the saved state and throws
     * IllegalArgumentException when it is absent or null. "sourceNewForm" is optional, defaults to
     * false and may not be null when present.
     */
    init {
        // Read the navigation arguments from the saved state
        if (!savedStateHandle.contains("form")) {
            throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
        }
        // This check fails at construction time, before any read, if FormV2UI stops implementing
        // Parcelable or Serializable.
        if (!Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) &&
            !Serializable::class.java.isAssignableFrom(FormV2UI::class.java)
        ) {
            throw UnsupportedOperationException(
                FormV2UI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        val form = savedStateHandle.get<FormV2UI>("form")
            ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value")
        val sourceNewForm = if (savedStateHandle.contains("sourceNewForm")) {
            savedStateHandle.get<Boolean>("sourceNewForm")
                ?: throw IllegalArgumentException("Argument \"sourceNewForm\" of type boolean does not support null values")
        } else {
            false
        }
        // The args object is built only for its null checks and is then discarded.
        FormV2DetailsArgs(form, sourceNewForm)
        // Loading is flagged before either coroutine starts, so observers see the busy state from
        // the first frame.
        setLoading(true)
        this.form = form
        // The guard reads the plain isSubmitted and isLoading fields, not the loading flow that
        // setLoading just set. In init both fields are still false, so the answers load always
        // starts here.
        if (!this.isSubmitted && !this.isLoading) {
            viewModelScope.launch(block = LoadAnswersCoroutine(this, form, null))
        } else {
            setLoading(false)
        }
        // The form itself is loaded unconditionally, in parallel with the answers.
        viewModelScope.launch(block = LoadFormCoroutine(this, form, null))

        // Holders that are only filled here and not exposed
        val desc = MutableLiveData<Any?>()
        val closeDate = MutableLiveData<Any?>()
        desc.value = StringUtils.sanitize(form.description)
        closeDate.value = StringUtils.sanitize(form.closeDate)

        // todayDate is formatted in the device's default time zone with the shared date pattern.
        // Near midnight it may therefore differ from a date taken in another zone.
        val calendar = Calendar.getInstance()
        calendar.setTimeZone(TimeZone.getDefault())
        val dateFormat = SimpleDateFormat(DateFormatDefaults.getDateFormatConfig().pattern)
        val today = dateFormat.format(calendar.getTime())
        this.todayDate = today
    }

    /**
     * This clears submission state and both answer holders so the form can be filled again. The
     * loading flow is left unchanged.
     */
    fun resetState() {
        _mutableSubmitEnabled.setValue(false)
        this.isLoading = false
        this.isSubmitted = false
        this.pendingAnswers.clear()
        this.answerStore.answers.clear()
    }

    /**
     * Only the flow is updated here. The isLoading field is separate and is changed elsewhere.
     */
    fun setLoading(value: Boolean) {
        _mutableLoadingFlag.setValue(value)
    }

    /** The form's questions in order (sections included), once loaded. */
    val questions: List<Question> get() = _items.value.orEmpty().filterIsInstance<Question>()

    /**
     * Keeps [value] as the answer to [question]; an empty text, an empty selection or null takes
     * the answer back. The submit button is enabled while any answer is kept.
     */
    fun answer(question: Question, value: Any?) {
        val empty = value == null || (value is String && value.isBlank()) || (value is Collection<*> && value.isEmpty())
        if (empty) {
            answerStore.answers.remove(question.id)
            pendingAnswers.remove(question.id)
        } else {
            answerStore.answers[question.id] = value
            pendingAnswers[question.id] = value
        }
        _mutableSubmitEnabled.setValue(answerStore.answers.isNotEmpty())
        _mutableSelectedError.setValue(null)
    }

    fun answerOf(question: Question): Any? = answerStore.answers[question.id]

    /** The position of a question whose answer was changed outside its row (a file taken out). */
    val changedQuestion = MutableLiveData<Int?>()

    /**
     * Takes [attachment] (its id is the file's path) out of the files that answer the question at
     * [position]; the question's row is then shown again.
     */
    fun removeAttachment(attachment: AttachmentUI, position: Int) {
        val question = questions.getOrNull(position) ?: return
        val files = (answerOf(question) as List<UploadedFile>?).orEmpty()
        answer(question, files.filterNot { File(it.directory, it.fileName).path == attachment.id })
        changedQuestion.value = position
    }

    /** The questions that stop a submit: required and unanswered, or an e-mail that isn't one. */
    fun invalidQuestions(): List<Question> = questions.filter { question ->
        val value = answerStore.answers[question.id]
        when {
            question is SectionQuestion -> false
            value == null -> question.isRequired
            question is EmailQuestion -> !Patterns.EMAIL_ADDRESS.matcher(value as String).matches()
            question is DateTimeQuestion -> !isDateAnswer(question.dateTimeType, value as String)
            else -> false
        }
    }

    /**
     * Sends the answers when every required question is answered; otherwise the first question in
     * error is posted and nothing is sent. After a successful submit the answers are cleared.
     */
    fun submit() {
        if (isLoading) return
        val invalid = invalidQuestions()
        if (invalid.isNotEmpty()) {
            _mutableSelectedError.setValue(invalid.first())
            return
        }
        isLoading = true
        setLoading(true)
        viewModelScope.launch {
            val organizationId = getSchoolBranding().organizationId.toString()
            val body = SubmitFormV2Body(SubmitFormV2BodyData(SubmitFormV2BodyDataAttributes(answersToSend())), todayDate)
            val result = submitFormV2UseCase.updateForm(form.id, organizationId, body)
            isLoading = false
            setLoading(false)
            if (result is Success<*>) {
                isSubmitted = true
                resetState()
                _items.value = questions
                _submitResult.value = true
            } else {
                _submitResult.value = false
            }
        }
    }

    /** Each kept answer in the shape its question's type is sent in. */
    fun answersToSend(): List<Answer> = questions.mapNotNull { question ->
        val value = answerStore.answers[question.id] ?: return@mapNotNull null
        val id = question.id.toIntOrNull() ?: return@mapNotNull null
        when (question) {
            is TextQuestion -> Text(id, value as String)
            is EmailQuestion -> Email(id, value as String)
            is PhoneNumberQuestion -> PhoneNumber(id, value as String)
            // A date is sent as typed; a time, or a date and time, with the device's time zone.
            is DateTimeQuestion -> DateTime(id, if (question.dateTimeType == "date") value as String else "$value ${TimeZone.getDefault().id}")
            is SingleSelection, is SingleChoiceDropdown -> NumberAnswer(id, (value as ElementChoice).id.toInt())
            is MultipleChoice, is MultipleChoiceDropdown -> MultipleSelection(
                id,
                SelectedAnswers(ArrayList((value as List<ElementChoice>).map { AnswerOption(id, it.id.toInt(), it.title, true) }))
            )
            is ScaleQuestion -> Scale(id, question.options.find { it.title == value.toString() }?.id ?: value.toString())
            is FileUploadQuestion -> FileUpload(ArrayList(value as List<UploadedFile>), id)
            is ESignatureQuestion -> (value as Signature).let { ESignature(id, it.email, it.acceptedAt) }
            else -> null
        }
    }

    /** Whether [text] is a date ("date": 2026-05-01), a time ("time": 14:30) or both, as [type] asks. */
    fun isDateAnswer(type: String, text: String): Boolean {
        val pattern = when (type) {
            "date" -> "yyyy-MM-dd"
            "time" -> "HH:mm"
            else -> "yyyy-MM-dd HH:mm"
        }
        val format = SimpleDateFormat(pattern).apply { isLenient = false }
        val position = java.text.ParsePosition(0)
        return format.parse(text, position) != null && position.index == text.length
    }

    /** An e-signature: the verified e-mail that signs, and when the disclosure was accepted. */
    data class Signature(val email: String, val acceptedAt: String)

    /** The e-mail verified for the e-signatures of this form; empty until one is. */
    var verifiedEmail: String = ""

    /** Marks [email] as the verified e-mail that signs this form's e-signatures. */
    fun setIsPhoneVerified(email: String) {
        verifiedEmail = email
    }
}
