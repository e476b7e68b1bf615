package app.submit.assignment

import androidx.lifecycle.viewModelScope
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class SubmitAssignmentLoader2(private val model: SubmitAssignmentViewModel) {
    suspend fun load() {
        try {
            val response = model.mutableComment.value ?: ""
            val attachments = model.mutableOriginalAttachments.value
            // The draft keeps its submission id but takes the current comment, with null read as
            // an empty string, and the original attachment list.
            model.draft = AssignmentTextState(model.draft.submissionId, response, attachments)
            model.mutableLoading.value = true
            val result = model.submitAssignmentUseCase.submitAssignment(model.mapper.mapSubmission(model.draft))

            // An error result becomes an exception, so it ends in the same catch path as a thrown
            // call and the loading reset below is left to the catch.
            if (result.isError()) {
                throw IllegalStateException(Any().toString())
            }
            model.viewModelScope.launch {
                resetSubmissionState(model)
            }
            model.mutableLoading.value = false
        } catch (e: Exception) {
            // Any failure other than cancellation, including the forced one above, reports through
            // selectAttachment with the fallback string; mutableLoading is cleared here.
            model.mutableLoading.value = false
            if (e is CancellationException) throw e
            model.selectAttachment(R.string.error_store_fallback)
        }
    }
}
