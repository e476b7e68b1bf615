/*
 * Loads the history of one submission. The submission, due date and max points come from saved
 * navigation arguments into live data for the layout. The init block then starts a background load
 * that asks the submitter for the history of that assignment and student, and maps the result into
 * the state flow that the fragment collects.
 */
package com.branelor.submit.assignment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui2.ViewModelEventBase
import assignment.AssignmentSubmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.classwork.list.PostMapper
import app.submit.assignment.SubmissionHistoryFragmentArgs

class SubmissionHistoryViewModel(
    private val getSubmissionHistoryUseCase: AssignmentSubmitter,
    private val assignmentSubmissionMapper: PostMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModelEventBase() {

    /**
     * Starts as an empty list, so collectors see no rows until the load finishes.
     */
    private val _state = MutableStateFlow<List<SubmissionUI>>(emptyList())
    val state: StateFlow<List<SubmissionUI>> = _state

    private val args = SubmissionHistoryFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val submissionLiveData = MutableLiveData<SubmissionUI>()

    val assignmentDueDateLiveData = MutableLiveData<String>()

    val assignmentMaxPointsLiveData = MutableLiveData<String>()

    /**
     * args is initialized before this block runs, because property initializers and init blocks
     * run in declaration order.
     */
    init {
        submissionLiveData.value = args.submission
        assignmentDueDateLiveData.value = args.assignmentDueDate
        assignmentMaxPointsLiveData.value = args.assignmentMaxPoints
        loadSubmissionHistory()
    }

    private fun loadSubmissionHistory() {
        // Runs on the Default dispatcher; assigning a StateFlow value is thread-safe, so no switch
        // to the main thread is needed.
        viewModelScope.launch(Dispatchers.Default) {
            val result = getSubmissionHistoryUseCase.invoke(args.submission.assignmentId, args.submission.studentId)
            _state.value = assignmentSubmissionMapper.map(result)
        }
    }
}
