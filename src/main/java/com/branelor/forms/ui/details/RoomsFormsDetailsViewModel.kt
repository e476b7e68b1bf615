package com.branelor.forms.ui.details

import androidx.lifecycle.MutableLiveData as X
import androidx.lifecycle.viewModelScope
import com.branelor.forms.ui.models.FormItemUI
import common.RoomsFormsMapper
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import formanswer.FormAnswer
import app.forms.details.QuestionRequest
import java.util.HashMap
import javax.inject.Inject
import app.ui2.isInvalidEmail
import com.branelor.app.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.collection.MutableScatterMap as g
import usecase.UseCase

@HiltViewModel
class RoomsFormsDetailsViewModel @Inject constructor(
    private val getSeenAtUseCase: UseCase,
    private val getFormElementUseCase: UseCase,
    private val submitFormAnswersUseCase: UseCase,
    private val mapper: RoomsFormsMapper
) : ViewModelEventBase() {

    private val _answers: MutableStateFlow<List<QuestionItem>> = MutableStateFlow(emptyList())
    private var currentAnswerId: String = ""
    private val _events: MutableSharedFlow<Event> = MutableSharedFlow()
    private val _loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val _state: X<Any> = X()
    val state: X<Any> = _state
    val fieldAnswers = HashMap<String, Any>()
    val fieldErrors = HashMap<String, String>()
    val events2: MutableSharedFlow<Event> = _events
    val answers: MutableStateFlow<List<QuestionItem>> = _answers
    val loading: MutableStateFlow<Boolean> = _loading
    /** A question to open on its own screen (see app.forms.details.loadQuestion). */
    val eventChannel = MutableSharedFlow<QuestionRequest>()
    lateinit var form: FormItemUI

    private val answerCache = g<String, FormAnswer>(0)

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

    /** The answer given to a question; kept here, so a list built again shows it. */
    fun answerOf(questionId: String): AnswerState? = fieldAnswers[questionId] as? AnswerState

    /** A text question answered on a screen of its own, which starts from the answer given so far. */
    fun openInputScreen(item: QuestionItem) {
        viewModelScope.launch {
            _events.emit(NavigateTo.ToInputScreen(item.position - 1, form.id, item.copy(answerState = MutableStateFlow(answerOf(item.questionId)))))
        }
    }

    /** An empty answer (no text, no choice) leaves the question unanswered. */
    fun setAnswer(questionId: String, answer: AnswerState?) {
        if (answer == null || answer.isEmpty) fieldAnswers.remove(questionId) else fieldAnswers[questionId] = answer
    }

    /**
     * Sends the answers given. First each question is checked as the form's rule says: a required
     * question left unanswered, a required e-mail that isn't one or a required phone number under
     * 10 characters shows its error, and then nothing is sent.
     */
    fun submitAnswers() {
        val checked = answers.value.map { item ->
            val text = answerOf(item.questionId)?.answer?.firstOrNull().orEmpty()
            val error = when {
                !item.required -> 0
                answerOf(item.questionId) == null -> R.string.forms_question_invalid_answer_error
                item.elementType == "EMAIL" && text.isInvalidEmail() -> R.string.forms_question_invalid_answer_error
                item.elementType == "PHONE_NUMBER" && text.length < 10 -> R.string.forms_question_invalid_phone_error
                else -> 0
            }
            item.copy(showError = error != 0, errorText = error)
        }
        _answers.value = checked
        if (checked.any { it.showError }) return
        val given = checked.mapNotNull { item ->
            answerOf(item.questionId)?.let { answer ->
                val type = when (item.elementType) {
                    "SINGLE_CHOICE", "MULTIPLE_CHOICE" -> FormAnswer.CHOICE
                    "E_SIGNATURE" -> FormAnswer.SIGNATURE
                    else -> FormAnswer.TEXT
                }
                FormAnswerRequest(FormAnswer(item.questionId, answer.answer, type), form.id, false)
            }
        }
        setLoading(true)
        viewModelScope.launch {
            val result = submitFormAnswersUseCase.invoke(SubmitAnswerRequest(given, false), form.id)
            setLoading(false)
            _events.emit(SubmitResult(result.value != null))
        }
    }
}
