/*
 * Binds paged Assignment items into ClassworkItemBinding rows and works out each row's visibility
 * and labels from the assignment's fields and its submission status. Each row's binding gets the
 * shared view model at creation, so binding can read the current user. Paging compares items
 * through one shared AssignmentDiffCallback. Expand and collapse state belongs to
 * ClassworkViewHolder; binding only reads it to pick the footer label.
 */
package app.classwork.list

import app.extensions.isTrue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.assignments.binding.ClassworkItemBinding
import app.models.reports.Assignment
import app.models.reports.AssignmentStatus
import app.adapters.diff.DispatchClickListener
import com.branelor.classwork.R
import com.branelor.classwork.ui.ClassworkListViewModel
import app.ui2.formatCalendar
import app.ui2.formatIsoDate
import app.attachment.model.AttachmentUI

class ClassworkListAdapter(val viewModel: ClassworkListViewModel) :
    PagingDataAdapter<Assignment, ClassworkViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = AssignmentDiffCallback()
    }

    override fun onBindViewHolder(holder: ClassworkViewHolder, position: Int) {
        val classwork = getItem(position)
        // getItem returns null for a placeholder that is not yet loaded. In that case nothing is
        // rebound, so the row keeps whatever it showed before.
        classwork?.let { dto ->
            holder.binding.item = dto

            holder.binding.chipReadOnly.visibility =
                if (dto.googleClassroomId.isNotEmpty()) View.VISIBLE else View.GONE

            holder.binding.actionView.text = dto.title
            holder.binding.actionView.contentDescription = dto.title

            holder.binding.tvInstructions.visibility =
                if (dto.instructions.isNotEmpty()) View.VISIBLE else View.GONE

            // While the instructions are collapsed the footer offers "expand", otherwise
            // "collapse". If the context is null the label is null too.
            val text = (if (holder.binding.tvInstructions.collapsed)
                null else holder.itemView.context?.getString(R.string.collapse)) ?: holder.itemView.context?.getString(
                R.string.expand
            )

            holder.binding.footerView.text = text

            holder.binding.tvInstructions.setExpandableText(
                dto.instructions, true, true, false, InstructionsSeeMore(holder)
            )

            holder.binding.attachments.visibility =
                if (dto.attachments.isNotEmpty()) View.VISIBLE else View.GONE
            holder.binding.tvMaxPoints.visibility =
                if (dto.maxPoints.isNotEmpty()) View.VISIBLE else View.GONE

            holder.binding.tvGoogleClassroom.visibility =
                if (dto.googleClassroomId.isNotEmpty()) View.VISIBLE else View.GONE

            // The first matching branch wins. A guardian always gets the unpublished label. A
            // Google Classroom assignment gets the Google Classroom label before its status is
            // checked, so a turned-in Classroom item still shows "go to Google Classroom".
            // TURNED_IN, RESUBMISSION_REQUIRED and GRADED all share the turned-in label.
            holder.binding.btnAddScoreLine.text = when {
                holder.binding.viewModel?.currentUser?.value?.isGuardian.isTrue() -> holder.binding.btnAddScoreLine.resources.getText(
                    R.string.classwork_view_status_button_text_unpublished
                )
                dto.googleClassroomId.isNotEmpty() -> holder.binding.btnAddScoreLine.resources.getText(
                    R.string.discover_item_goto_google_classroom
                )
                dto.submission.status == AssignmentStatus.TURNED_IN -> holder.binding.btnAddScoreLine.resources.getText(
                    R.string.classwork_view_status_button_text_turned_in
                )
                dto.submission.status == AssignmentStatus.RESUBMISSION_REQUIRED -> holder.binding.btnAddScoreLine.resources.getText(
                    R.string.classwork_view_status_button_text_turned_in
                )
                dto.submission.status == AssignmentStatus.GRADED -> holder.binding.btnAddScoreLine.resources.getText(
                    R.string.classwork_view_status_button_text_turned_in
                )
                dto.submission.status == AssignmentStatus.PUBLISHED -> holder.binding.btnAddScoreLine.resources.getText(
                    R.string.classwork_view_status_button_text_unpublished
                )
                else -> holder.binding.btnAddScoreLine.resources.getText(R.string.classwork_view_status_button_text_not_turned_in)
            }


            // With status NONE the row shows the due date, otherwise the turn-in date. The
            // formatted string is blanked whenever formatCalendar yields "Unknown", and for the
            // turn-in date also when turnedInAt is null.
            holder.binding.tvDueDate.text =
                if (dto.submission.status == AssignmentStatus.NONE) {
                    holder.binding.tvDueDate.resources.getString(
                        R.string.classwork_view_due_date,
                        dto.dueOn.formatCalendar(),
                        dto.dueOn.formatIsoDate()
                    ).takeIf {
                        dto.dueOn.formatCalendar() != "Unknown"
                    }.orEmpty()
                } else {
                    holder.binding.tvDueDate.resources.getString(
                        R.string.classwork_view_turnin_date,
                        dto.submission.turnedInAt.formatCalendar(),
                        dto.submission.turnedInAt.formatIsoDate()
                    ).takeIf {
                        dto.submission.turnedInAt != null && dto.submission.turnedInAt
                            .formatCalendar() != "Unknown"
                    }.orEmpty()
                }

            // Set on every bind so the click always carries the item that is bound now, not an
            // earlier one from a recycled row.
            holder.binding.btnAddScoreLine.setOnClickListener(
                DispatchClickListener(8, holder.binding, dto)
            )

            // Visibility follows dueOn even when the text shows the turn-in date. The clock icon
            // reads the text set above, so it must stay after that assignment.
            holder.binding.tvDueDate.visibility = if (dto.dueOn == null) View.GONE else View.VISIBLE
            holder.binding.ivClock.visibility =
                if (holder.binding.tvDueDate.text.isEmpty()) View.GONE else View.VISIBLE
            // Attachments are only replaced when there are some. Entries that are not AttachmentUI
            // are dropped by the filter.
            if (dto.attachments.isNotEmpty()) {
                holder.binding.attachments.setAttachments(dto.attachments.filterIsInstance<AttachmentUI>())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassworkViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row itself.
        val binding =
            ClassworkItemBinding.inflate(inflater, parent, false).apply {
                this.viewModel = this@ClassworkListAdapter.viewModel
            }
        return ClassworkViewHolder(binding)
    }
}
