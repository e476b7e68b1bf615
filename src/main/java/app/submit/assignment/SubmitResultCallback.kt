/*
 * Creates a chat thread for the selected class and the assignment's teacher, using an empty user
 * ID if there is no teacher. On ThreadSuccess it reruns submitAssignmentLoader. Any other result
 * calls showLoading.
 */
package app.submit.assignment

import app.chat.ThreadSuccess
import com.branelor.submit.assignment.SubmitAssignmentViewModel

internal suspend fun SubmitAssignmentViewModel.submitResultCallback(assignmentId: String) {
    when (createChatThreadUseCase.invoke(
        classesRepository.selectedClass.value.content.id,
        listOf(assignment.value?.teacher?.userId ?: "")
    )) {
        is ThreadSuccess -> {
            submitAssignmentLoader(assignmentId)
        }
        else -> showLoading()
    }
}
