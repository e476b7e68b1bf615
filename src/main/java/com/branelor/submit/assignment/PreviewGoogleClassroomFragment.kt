/*
 * Shows a read-only preview of an assignment passed in as navigation arguments: its title, due
 * date and time, instructions and attachments. Each section is hidden when its data is empty.
 * setupViews fills the views once and wires the listeners. Tapping the instructions or the
 * attachment list calls resetAttachments, and both back controls pop the back stack.
 */
package com.branelor.submit.assignment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui2.ViewModelEventBase
import com.branelor.submit.R
import app.submit.binding.AttachmentDetailBinding
import app.submit.assignment.PreviewGoogleClassroomFragmentArgs
import app.extensions.isNotNullOrEmpty
import app.submit.assignment.PreviewClickListener

class PreviewGoogleClassroomFragment : Hilt_PreviewGoogleClassroomFragment<AttachmentDetailBinding>() {

    override fun getLayoutId(): Int = R.layout.attachment_detail

    val viewModel by viewModels<SubmitAssignmentViewModel>()

    private val args: PreviewGoogleClassroomFragmentArgs by navArgs()
    /**
     * Exposes the private navigation arguments, read-only, to code outside the fragment.
     */
    val navArgs: PreviewGoogleClassroomFragmentArgs get() = args

    override fun setupViews() {
        binding.toolbar.title = args.assignment.title

        val due = getString(
            R.string.posts_date_and_time_formatter,
            args.assignment.dueDateFormatted,
            args.assignment.dueTimeFormatted
        )
        binding.tvDueDate.text = due
        // The due text is always set above, but it is shown only when both the date part and the
        // time part are non-empty.
        binding.tvDueDate.visibility = if (
            args.assignment.dueDateFormatted.isNotNullOrEmpty() &&
            args.assignment.dueTimeFormatted.isNotNullOrEmpty()
        ) View.VISIBLE else View.GONE
        binding.tvInstructionsTitle.visibility = if (args.assignment.instructions.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvInstructions.visibility = if (args.assignment.instructions.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvAttachmentTitle.visibility = if (args.assignment.attachments.isNotEmpty()) View.VISIBLE else View.GONE
        binding.attachmentsList.visibility = if (args.assignment.attachments.isNotEmpty()) View.VISIBLE else View.GONE
        binding.attachmentsList.setAttachments(args.assignment.attachments)
        // The SPANNABLE buffer type allows spans to be attached to the instructions text later;
        // resetAttachments clears them with resetSpans.
        binding.tvInstructions.setText(args.assignment.instructions, TextView.BufferType.SPANNABLE)
        with(binding) {
            backButton.setOnClickListener { findNavController().popBackStack() }
            tvInstructions.setOnClickListener { resetAttachments() }
            attachmentsList.setOnClickListener { resetAttachments() }
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            // Opens the assignment in Google Classroom: its link is handed on to another app.
            actionButton.setOnClickListener(PreviewClickListener(this@PreviewGoogleClassroomFragment, 0))
        }
    }

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    /**
     * Clears the attachment views and the instruction spans, then recomputes the list's visibility
     * from the arguments. setAttachments is not called again here, so the list may be visible yet
     * hold nothing after this call.
     */
    fun resetAttachments() {
        binding.attachmentsList.clearAttachments()
        binding.tvInstructions.resetSpans()
        binding.attachmentsList.visibility = if (args.assignment.attachments.isNotEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
