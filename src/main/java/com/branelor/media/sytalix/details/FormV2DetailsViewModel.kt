package com.branelor.media.sytalix.details

import androidx.lifecycle.viewModelScope
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.attachments.util.AttachmentUtils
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
import app.database.ServiceWrapper
import support.DateFormatDefaults
import app.utils.StringUtils
import utils.ResultUtils
import app.ui2.ViewModelEventBase

class FormV2DetailsViewModel(
    private val mapper: AttachmentUtils,
    private val getSchoolBranding: GetSchoolBrandingUseCase,
    private val getFormV2ElementsUseCase: FormsV2RepositoryAdapter,
    private val submitFormV2UseCase: FormsV2RepositoryAdapter,
    private val getFormV2BrandUseCase: ServiceWrapper,
    savedStateHandle: SavedStateHandle
) : ViewModelEventBase() {

    var isSubmitted = false
    var isLoading = false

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

    private val form: FormV2UI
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
            ResultUtils.launch(viewModelScope, null, null, LoadAnswersCoroutine(this, form, null), 3)
        } else {
            setLoading(false)
        }
        // The form itself is loaded unconditionally, in parallel with the answers.
        ResultUtils.launch(viewModelScope, null, null, LoadFormCoroutine(this, form, null), 3)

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
}
