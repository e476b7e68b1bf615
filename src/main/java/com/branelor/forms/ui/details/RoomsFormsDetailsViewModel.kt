package com.branelor.forms.ui.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.branelor.forms.ui.models.FormItemUI
import common.RoomsFormsMapper
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import formanswer.FormAnswer
import app.forms.details.QuestionRequest
import java.util.HashMap
import javax.inject.Inject
import app.forms.details.FormEntryRemover
import app.forms.details.FormEntrySaver
import app.forms.details.FormsQuestionRefresher
import app.forms.details.toggleSelection
import app.models.groups.FormAnswer as TextAnswer
import app.models.groups.QuestionAnswer
import app.models.groups.QuestionType
import app.models.groups.SignatureEntry
import events.MessageSentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.collection.MutableScatterMap
import usecase.UseCase
import usecase.onFailureCatch
import usecase.onSuccess
import usecase.value

@HiltViewModel
class RoomsFormsDetailsViewModel @Inject constructor(
    val getSeenAtUseCase: UseCase,
    val getFormElementUseCase: UseCase,
    val submitFormAnswersUseCase: UseCase,
    private val mapper: RoomsFormsMapper
) : ViewModelEventBase() {

    private val _answers: MutableStateFlow<List<QuestionItem>> = MutableStateFlow(emptyList())
    var currentAnswerId: String = ""
    private val _events: MutableSharedFlow<Event> = MutableSharedFlow()
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _state: MutableLiveData<Any> = MutableLiveData()
    val state: MutableLiveData<Any> = _state
    @JvmField
    val fieldAnswers = HashMap<String, QuestionAnswer>()
    val fieldErrors = HashMap<String, MutableList<QuestionAnswer>>()
    val events2: MutableSharedFlow<Event> = _events
    val answers: MutableStateFlow<List<QuestionItem>> = _answers
    val loading: MutableStateFlow<Boolean> = _loading
    /** A question to open on its own screen (see app.forms.details.loadQuestion). */
    val eventChannel = MutableSharedFlow<QuestionRequest>()
    lateinit var form: FormItemUI

    private val answerCache = MutableScatterMap<String, FormAnswer>(0)

    fun loadSeenAt(answerId: String) {
        viewModelScope.launch {
            getSeenAtUseCase.invoke(answerId).onSuccess { event ->
                val usersViewed = event.attributes.viewedBy.map { viewer ->
                    QuestionsResponseUI.UserUI.SeenUserUI(
                        type = viewer.type,
                        id = viewer.id.toInt(),
                        firstName = viewer.attributes.firstName,
                        lastName = viewer.attributes.lastName
                    )
                }
                // The Seen value is built but not kept or emitted.
                Seen(answerId = answerId, seenBy = usersViewed)
            }.onFailureCatch {

            }
        }
    }

    suspend fun buildLocalList() {
        when (form.elementType.type) {
            "form" -> {
                // For "form" the fetch runs in its own coroutine, so buildLocalList returns before
                // the list arrives and loading is cleared early; "answer" collects inline and
                // returns only after the collection ends.
                viewModelScope.launch {
                    // Opening a form not seen yet tells the server it is seen (the lists' "New" goes).
                    if (form.seenAt.isEmpty()) getSeenAtUseCase.invoke(form.elementId)
                    getFormElementUseCase.invoke(form.elementId.toString()).onSuccess {
                        // The fetched form is stored back into form before mapping, so later
                        // submissions use the loaded version.
                        form = form.copy(form = it.mapToUI())
                        mapper.mapFormToQuestion(form).collect {
                            _answers.value = it
                        }
                    }
                }
            }

            "answer" -> {
                mapper.mapAnswerToQuestion(form).collect {
                    _answers.value = it
                }
            }
        }
    }

    fun submitAnswer(answer: FormAnswer) {
        viewModelScope.launch {
            submitFormAnswersUseCase.invoke(
                SubmitAnswerRequest(
                    answers = FormAnswerRequest(
                        answer = answer,
                        id = form.id,
                        complete_later = false
                    ),
                    isDraft = false
                ),
                form.id
            ).onSuccess {
                // The returned pair holds the updated list and the index of the replaced answer; a
                // null index means no match, and then nothing is marked as seen.
                val pair = mapper.mapAnswer(it).findAndReplaceAnswerInList(it, answers.value)
                val list = pair.first
                val location = pair.second
                if (location != null) {
                    markAnswerAsSeen(list[location])
                }
            }
        }
    }

    private fun markAnswerAsSeen(answerToEdit: QuestionItem) {
        // petAnswers, when present, take priority over the plain answer for the cached entry.
        if (answerToEdit.answerState?.value?.petAnswers != null) {
            answerCache[answerToEdit.questionId] = FormAnswer(
                question_id = answerToEdit.questionId,
                answer = answerToEdit.answerState?.value?.petAnswers
            )
        } else {
            answerCache[answerToEdit.questionId] = FormAnswer(
                question_id = answerToEdit.questionId,
                answer = answerToEdit.answerState?.value?.answer
            )
        }
        // The first element of the cached answer becomes the id passed to loadSeenAt; a null first
        // element leaves it as an empty string.
        answerCache[answerToEdit.questionId]?.let { formAnswer ->
            currentAnswerId = formAnswer.answer[0] ?: ""
        }
        loadSeenAt(currentAnswerId)
    }

    fun setLoading(load: Boolean) {
        _loading.value = load
    }

    /** The e-signature questions whose disclosure was accepted. */
    val positionCache = ArrayList<SignatureEntry>()

    /** The questions as the answer checks rebuild them. */
    val mutableAnswers: MutableStateFlow<List<QuestionItem>> get() = _answers
    val questions: MutableStateFlow<List<QuestionItem>> get() = _answers
    val selectedFormItem: FormItemUI? get() = form
    /** The outcome of a submit ([MessageSentEvent] of whether it was sent), which the screen shows. */
    val mutableState: MutableLiveData<Any> get() = _state
    val currentAnswer: String get() = currentAnswerId

    /** A typed answer; a cleared field takes its answer away. */
    fun saveAnswer(answer: TextAnswer) {
        viewModelScope.launch(block = FormEntrySaver(this, answer, null) as suspend CoroutineScope.() -> Unit)
    }

    fun removeAnswer(questionId: String) {
        viewModelScope.launch(block = FormEntryRemover(this, questionId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** A chosen option, a scale's value or a picked date and time: the question's answer. */
    fun submitAnswer(answer: QuestionAnswer) {
        fieldAnswers[answer.questionId] = answer
    }

    /** A multiple choice's option ticked, or unticked when it was. */
    fun toggleAnswerSelection(answer: QuestionAnswer) {
        viewModelScope.launch { toggleSelection(answer) }
    }

    /** Checks the answers as the form's rules say and, when none is refused, sends them. */
    fun submitAnswers() {
        FormsQuestionRefresher(this).refresh()
    }

    /** After a sent form: the lists load again and the screen closes. */
    fun refresh() {
        viewModelScope.launch { _events.emit(SubmitResult(true)) }
    }

    /** A text question answered on a screen of its own, which starts from the answer given so far. */
    fun openInputScreen(item: QuestionItem) {
        viewModelScope.launch {
            _events.emit(NavigateTo.ToInputScreen(item.questionNumber.toInt() - 1, form.id, item.also { it.answerState.value = AnswerState(listOf(fieldAnswers[item.id]?.text)) }))
        }
    }

    /**
     * Sends the answers given (after [submitAnswers] found none refused): a choice as its option, a
     * multiple choice as each option ticked, an e-signature as its name and signing time, else the
     * text; the outcome goes to [mutableState].
     */
    suspend fun sendAnswers() {
        val given = answers.value.mapNotNull { item ->
            val answer = fieldAnswers[item.id]
            val type = item.questionType
            when {
                type == QuestionType.MULTIPLE_CHOICE -> fieldErrors[item.id].orEmpty().takeIf { it.isNotEmpty() }
                    ?.let { FormAnswer(item.id, it.map { choice -> choice.optionId?.toString() }, FormAnswer.CHOICE) }
                answer == null -> null
                type == QuestionType.SINGLE_CHOICE -> FormAnswer(item.id, listOf(answer.optionId?.toString()), FormAnswer.CHOICE)
                type == QuestionType.E_SIGNATURE -> FormAnswer(item.id,
                    listOf(positionCache.firstOrNull { it.questionId == item.id }?.approvedAt, answer.text), FormAnswer.SIGNATURE)
                type == QuestionType.DATE_TIME -> FormAnswer(item.id, listOf(listOfNotNull(answer.details.isoDate, answer.details.time).joinToString(" ")))
                else -> FormAnswer(item.id, listOf(answer.text))
            }?.let { FormAnswerRequest(it, form.id, false) }
        }
        val result = submitFormAnswersUseCase.invoke(SubmitAnswerRequest(given, false), form.id)
        setLoading(false)
        _state.value = MessageSentEvent(result.value != null, false)
    }
}
