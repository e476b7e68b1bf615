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
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import branding.GetFormV2BrandUseCase
import support.DateFormatDefaults
import app.utils.StringUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import app.ui2.ViewModelEventBase
import androidx.lifecycle.LiveData
import app.forms.details2.ChangedPayload
import app.forms.details2.PageCountEvent
import app.forms.details2.QuestionAnswerKey
import app.forms.details2.loadForm
import app.models.sections.FormDetails
import app.models.sections.FormQuestion
import app.models.sections.RequiredListField
import app.models.sections.RequiredTextField
import events.MessageSentEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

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

    // Before init: its form load can end, and fill this, before the constructor returns.
    private val _checklistItems = MutableStateFlow<List<FormQuestion>>(emptyList())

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

    // The form as its list shows it (the FormDetailsAdapter family's state), written from what the
    // list's adapter, holders, listeners and the screen's collectors read and call.

    /** The form's questions, in order (sections included), as the list shows them. */
    val checklistItems: StateFlow<List<FormQuestion>> get() = _checklistItems

    /** A page of the form: its questions belong to the form ([clientId] its id). */
    class FormSection(val clientId: String)

    /** Where the list is: the form is one page, its first. */
    class ListState(val currentSection: FormSection, val currentSectionIndex: Int)

    val state: ListState get() = ListState(FormSection(form.id), 0)

    /** Shows [questions] (the form's loaded elements) in the list. */
    fun showQuestions(questions: List<FormQuestion>) {
        _checklistItems.value = questions
        _mutableElements.setValue(questions)
    }

    /** [question] takes the place of the question of its id (an answer given in its row). */
    fun updateQuestion(sectionClientId: String, sectionIndex: Int, question: FormQuestion) {
        showQuestions(checklistItems.value.map { if (it.id == question.id) question else it })
    }

    /** The questions a submit found missing (required and unanswered), at their rows. */
    val mutableErrors = MutableLiveData<List<QuestionAnswerKey>>()
    val errors: LiveData<List<QuestionAnswerKey>> get() = mutableErrors

    /** The rows to show again with their own change (an e-mail refused by a submit). */
    val mutableItems = MutableLiveData<List<ChangedPayload>>()

    /** The first missing question, for the list to scroll to. */
    val mutableLoadingState: MutableLiveData<Any?> get() = _loadingState

    /** The form is e-signed: its signer's e-mail is verified before it is sent. */
    val mutableApprovalEvent = MutableLiveData<MessageSentEvent<Boolean>>()

    /** A submit with nothing answered. */
    val mutableSubmitEvent = MutableLiveData<MessageSentEvent<Boolean>>()

    /** The outcome of a send (true: sent). */
    val mutableNavigation: MutableLiveData<Any?> get() = _navigation

    val loadingFlag: Flow<Boolean> get() = mutableLoadingFlag.flow.map { it == true }

    val enabledSubmitButton: Flow<Boolean> get() = mutableSubmitEnabled.flow.map { it == true }

    /** The form's header (its brand's colour and image, its title), once loaded. */
    val formDetails = MutableStateFlow<FormDetails?>(null)

    /** The privacy policy the list's footer opens (the screen sets it from its resources). */
    var privacyPolicyUrl: String = ""
    var privacyPolicyTitle: String = ""

    /**
     * What the list asks its screen for: a file question's files ([PageIndexEvent]) or its new
     * files shown ([PageCountEvent]), an e-signature's disclosure ([SelectedQuestion]).
     */
    val pageEvents = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    /**
     * The files of the file question at [index] (kept in the answer store) become its answer, and
     * its row shows them.
     */
    suspend fun saveEntry(index: Int) {
        val question = checklistItems.value.getOrNull(index) as? RequiredListField ?: return
        question.items = ArrayList(answerStore.answers[index].orEmpty())
        pageEvents.emit(PageCountEvent(index))
    }

    /** Takes [attachment] out of the files of the file question at [position]. */
    fun removeAttachment(attachment: AttachmentUI, position: Int) {
        answerStore.answers[position] = answerStore.answers[position].orEmpty() - attachment
        viewModelScope.launch { saveEntry(position) }
    }

    /** The organization of the school the form belongs to, once loaded. */
    var organizationId: String = ""

    /** The e-mail verified for the e-signatures of this form; empty until one is. */
    var verifiedEmail: String = ""

    /**
     * [email] is the verified e-mail of this form's signer: the e-signatures wait no more, and the
     * form is sent, with its answers as they are now (the send starts at once, before the screen's
     * state is reset).
     */
    fun setIsPhoneVerified(email: String) {
        verifiedEmail = email
        checklistItems.value.filterIsInstance<RequiredTextField>().forEach { it.requiredApproval = false }
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) { loadForm() }
    }
}
