/*
 * Asks the view model's history use case for the current submission's past attempts and, on
 * success, replaces the view model's mutable state with one UI item per attempt. It is a suspend
 * function value that takes a coroutine scope, which is the shape of a coroutine launch block.
 */
package app.submit.assignment

import app.common.Strings
import app.extensions.isError
import app.result.Result
import app.submit.ui.AssignmentSubmissionUi
import app.submit.ui.SubmissionHistoryUi
import app.util.Lists
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import kotlinx.coroutines.CoroutineScope

// Loads the submission history and publishes it to the view model's state as UI items.
internal class LoadSubmissionHistory(
    private val viewModel: SubmissionHistoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result = viewModel.getSubmissionHistoryUseCase
            .loadAssignment(viewModel.submissionArguments.submission.id)
        // On an error the method returns without writing the state, so the previously published
        // list stays in place.
        if (result.isError()) {
            return
        }

        // Any non-error result is cast to Success, and the mapped list replaces the whole state
        // value rather than being appended to it.
        viewModel.mutableState.value =
            (result as Result.Success).data.submissionHistory.map {
                // Each item's submittedDate joins the formatted date and the formatted time of the
                // same timestamp as "<date> at <time>".
                SubmissionHistoryUi(
                    id = it.id,
                    name = it.name,
                    attempt = AssignmentSubmissionUi(
                        it.attempt.state,
                        Lists.toArrayList(it.attempt.attachments),
                        it.attempt.content,
                        it.attempt.grade,
                        it.attempt.comment,
                        it.attempt.score
                    ),
                    submittedDate = "${Strings.getDate(it.submittedDate, true)} at ${Strings.formatIsoTimeString(it.submittedDate)}"
                )
            }
    }
}
