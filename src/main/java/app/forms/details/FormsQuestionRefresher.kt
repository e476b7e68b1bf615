/*
 * Rebuilds the list in viewModel.mutableAnswers with a compare-and-set retry loop. Each pass
 * snapshots the list and maps every question to a new QuestionUi. Each copy carries the answer and
 * field error found by id in the view model's maps, plus an error flag and a message resource
 * chosen by the question type's ordinal. Only when no entry of viewModel.answers has showError
 * does it switch to loading and launch refreshFormAnswers.
 */
package app.forms.details

import app.models.groups.QuestionUi
import app.extensions.isNotFalse
import app.extensions.isTrue
import app.ui2.isInvalidEmail
import app.extensions.orZero
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Recomputes every question's error state from the current answers and field errors. When no
 * question shows an error, the form is put into the loading state and the follow-up work is launched.
 */
class FormsQuestionRefresher(val viewModel: RoomsFormsDetailsViewModel) {

    fun refresh() {
        val viewModel = this.viewModel
        // Starts true so the loop runs at least once, and stays true only while the
        // compare-and-set below fails.
        var hasError = true
        while (hasError) {
            val oldQuestions = viewModel.mutableAnswers.value
            val newQuestions = ArrayList<QuestionUi>(oldQuestions.size)
            for (item in oldQuestions) {
                val answer = viewModel.fieldAnswers[item.id]
                val fieldError = viewModel.fieldErrors[item.id]
                // Question types are matched by their ordinal.
                val isRequired = when (item.questionType.ordinal) {
                    // Ordinal 4 is flagged when it is required and fieldErrors has no entry for
                    // its id.
                    4 -> item.config.required && viewModel.fieldErrors.containsKey(item.id).not()
                    // isNotFalse is also true for null, so a required question with no text is
                    // flagged just as an invalid email is.
                    6 -> item.config.required and (answer?.text?.isInvalidEmail()).isNotFalse()
                    // Missing text counts as length 0; a required answer "abc" has length 3, below
                    // 10, and is flagged, while ten characters clear it.
                    7 -> item.config.required and ((answer?.text?.length).orZero() < 10)
                    else -> item.config.required && viewModel.fieldAnswers.containsKey(item.id).not()
                }
                // String resource ids of the error message.
                val errorText = when (item.questionType.ordinal) {
                    // Missing text makes isTrue false, so it takes the same id as a valid email.
                    6 -> when ((answer?.text?.isInvalidEmail()).isTrue()) {
                        true -> 2132017452
                        false -> 2132017455
                    }
                    // The id for ten or more characters is the same one ordinal 6 uses for a valid
                    // email.
                    7 -> when ((answer?.text?.length).orZero() >= 10) {
                        true -> 2132017455
                        false -> 2132017453
                    }
                    else -> 2132017452
                }.toInt()
                newQuestions.add(
                    QuestionUi(
                        id = item.id,
                        questionType = item.questionType,
                        questionNumber = item.questionNumber,
                        totalQuestions = item.totalQuestions,
                        question = item.question,
                        description = item.description,
                        config = item.config,
                        options = item.options,
                        answer = answer,
                        fieldError = fieldError,
                        showError = isRequired,
                        errorText = errorText,
                    )
                )
            }
            // Fails when another writer replaced the list after the snapshot, and the pass is then
            // rebuilt from the newer list so that change is kept.
            hasError = viewModel.mutableAnswers.compareAndSet(oldQuestions, newQuestions).not()
        }

        // Any flagged question ends the call here, leaving the loading state unchanged.
        if (viewModel.answers.value.any { it.showError }) return

        // Loading is set before the launch so it is in place when refreshFormAnswers starts, and
        // the coroutine is cancelled with viewModelScope when the view model is cleared.
        viewModel.setLoading(true)
        viewModel.viewModelScope.launch {
            refreshFormAnswers(viewModel)
        }
    }
}
