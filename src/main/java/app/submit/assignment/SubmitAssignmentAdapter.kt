/*
 * Binds the attachments of an assignment being submitted into lifecycle-aware rows: each binding
 * gets the shared view model once at creation, then its AttachmentUI and position on every bind.
 */
package app.submit.assignment

import app.attachment.model.AttachmentUI
import app.submit.binding.SubmitAssignmentBinding
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import androidx.recyclerview.widget.RecyclerView
import fenranex.ItemDiffCallback
import app.adapters.diff.DispatchClickListener

class SubmitAssignmentAdapter(val viewModel: SubmitAssignmentViewModel) :
    LifecycleListAdapter<Any, LifecycleViewHolder>(diffCallback) {
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        return AssignmentViewHolder(SubmitAssignmentBinding.inflate(LayoutInflater.from(parent.context),parent,false).apply {
            setViewModel(this@SubmitAssignmentAdapter.viewModel)
        })
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // Both casts assume every holder came from createHolder and every item is an AttachmentUI;
        // any other type throws ClassCastException.
        val assignmentHolder = holder as AssignmentViewHolder
        val attachmentUI = getItem(position) as AttachmentUI
        with(assignmentHolder.binding) {
            attachment = attachmentUI
            setPosition(position)
        }
        // Rebuilt on each bind so a reused row dispatches clicks with its current holder and
        // attachment.
        assignmentHolder.binding.attachmentLayout.setOnClickListener(
            DispatchClickListener(29, assignmentHolder, attachmentUI)
        )
    }

    /**
     * diffCallback in the companion is shared by every adapter and exists before the superclass
     * constructor takes it.
     */
    companion object {
        @JvmField
        val diffCallback = ItemDiffCallback(14)
    }
}
