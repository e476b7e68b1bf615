package com.branelor.forms.ui.details

import androidx.lifecycle.X
import androidx.lifecycle.viewModelScope
import com.branelor.forms.ui.models.FormItemUI
import common.RoomsFormsMapper
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import formanswer.FormAnswer
import java.util.HashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.core.g
import usecase.UseCase

@HiltViewModel
internal class RoomsFormsDetailsViewModel @Inject constructor(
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
}
