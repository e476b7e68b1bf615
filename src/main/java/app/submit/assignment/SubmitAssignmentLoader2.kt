package app.submit.assignment

import androidx.lifecycle.viewModelScope
import com.branelor.submit.assignment.SubmitAssignmentViewModel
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
            // call and the loading reset below is skipped.
            if (result.isError()) {
                throw IllegalStateException(Any().toString())
            }
            model.viewModelScope.launch {
                resetSubmissionState(model)
            }
            model.mutableLoading.value = false
        } catch (e: Exception) {
            // Any failure, including the forced one above, reports through selectAttachment with
            // the fallback string; mutableLoading is not cleared here.
            model.selectAttachment(R.string.error_store_fallback)
        }
    }
}
