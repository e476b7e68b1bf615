package app.classwork.list

import android.view.View
import app.assignments.binding.ClassworkItemBinding
import app.attachment.model.AttachmentUI
import app.models.reports.AssignmentStatus
import app.models.reports.AssignmentUI
import app.submit.assignment.PreviewGoogleClassroomAction
import app.submit.assignment.SubmitAssignment
import app.submit.assignment.ViewAssignment

/**
 * The classwork item's status button: a Google Classroom assignment opens its read-only preview;
 * otherwise a published (not yet assigned) one opens read-only and the others open to submit.
 */
class OpenAssignmentClickListener(
    private val binding: ClassworkItemBinding,
    private val item: AssignmentUI
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = binding.viewModel ?: return
        if (item.googleClassroomId.isNotEmpty()) {
            val preview = com.branelor.submit.assignment.AssignmentUI(
                id = item.id, title = item.title, instructions = item.instructions,
                attachments = item.attachments.filterIsInstance<AttachmentUI>(),
                links = item.links.filterIsInstance<String>(), maxPoints = item.maxPoints,
                alternateLink = item.alternateLink, isTranslated = item.isTranslated,
                dueDate = item.dueOn.toInstant().toString()
            )
            viewModel.navigate(PreviewGoogleClassroomAction(preview))
        } else {
            when (item.submission.status) {
                AssignmentStatus.NONE,
                AssignmentStatus.TURNED_IN,
                AssignmentStatus.GRADED,
                AssignmentStatus.RESUBMISSION_REQUIRED -> viewModel.navigate(SubmitAssignment(item.id))

                AssignmentStatus.PUBLISHED -> viewModel.navigate(ViewAssignment(item.id))
            }
        }
    }
}
