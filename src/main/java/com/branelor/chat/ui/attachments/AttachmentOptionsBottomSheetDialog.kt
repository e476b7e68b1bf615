/*
 * Shows a bottom sheet of actions for one attachment of a message in a thread. show() builds the
 * sheet, copies the report permission, user id, message, mode and a handler into its fields, and
 * only then shows it. onViewCreated reads those fields to decide which buttons are visible, and
 * wires each visible option to AttachmentOptionsClickListener with a numeric code. The fields must
 * therefore be set before the view is created.
 */
package com.branelor.chat.ui.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import callbacks.OptionClickCallback
import androidx.fragment.app.FragmentManager
import app.chat.thread.ThreadEventHandler
import app.databinding3.AttachmentOptionsBinding
import app.chat.messages.AttachmentOptionsClickListener

import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Each option button hands its code to onAttachmentOptionSelected through
 * AttachmentOptionsClickListener, which also dismisses the sheet; Cancel only dismisses it.
 */
class AttachmentOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * These are plain fields with harmless defaults: a no-op callback, no reporting, normal mode,
     * an empty MessageUI and an empty user id. show() overwrites all of them.
     */
    var onAttachmentOptionSelected: OptionClickCallback = OptionClickCallback {}
    var canReport: Boolean = false
    var isSelectionMode: Boolean = false
    private lateinit var binding: AttachmentOptionsBinding
    var message: MessageUI = MessageUI()
    var currentUserId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is assigned here and read in onViewCreated; because it is lateinit, touching it
        // earlier throws.
        binding = AttachmentOptionsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The options and the callback are set only through show(), so a sheet recreated by the
        // fragment manager does not have them and is closed.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // The codes given to AttachmentOptionsClickListener are 5 here and 0 to 3 below. The
        // receiver of onAttachmentOptionSelected can tell the options apart only by these numbers,
        // so they must stay in step with it.
        if (isSelectionMode) {
            // Selection mode shows a single option and hides the rest
            binding.countText.visibility = View.VISIBLE
            binding.btnRemoveFlag.visibility = View.GONE
            binding.btnReportAttachmentDisabled.visibility = View.GONE
            binding.btnReportAttachment.visibility = View.GONE
            binding.btnDismiss.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
            binding.countText.setOnClickListener {
                AttachmentOptionsClickListener(this, 5).onClick(it)
            }
        } else {
            binding.countText.visibility = View.GONE
            if (canReport) {
                // For example, an unflagged message with unresolved flag details shows the report
                // button. A message flagged by another user shows the disabled report button. A
                // message flagged by currentUserId and still unresolved shows the remove-flag
                // button. A resolved flag always shows the disabled button, whoever flagged it.
                binding.btnReportAttachment.visibility = if (!message.isFlagged && message.flagDetails.isUnresolved) View.VISIBLE else View.GONE
                binding.btnReportAttachmentDisabled.visibility = if ((message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId)) || message.flagDetails.isResolved) View.VISIBLE else View.GONE
                binding.btnRemoveFlag.visibility = if ((message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved)) View.VISIBLE else View.GONE

                binding.btnReportAttachment.setOnClickListener {
                    AttachmentOptionsClickListener(this, 1).onClick(it)
                }
                binding.btnReportAttachmentDisabled.setOnClickListener {
                    AttachmentOptionsClickListener(this, 2).onClick(it)
                }
                binding.btnRemoveFlag.setOnClickListener {
                    AttachmentOptionsClickListener(this, 3).onClick(it)
                }
            } else {
                binding.btnReportAttachment.visibility = View.GONE
                binding.btnReportAttachmentDisabled.visibility = View.GONE
                binding.btnRemoveFlag.visibility = View.GONE
            }
            binding.btnDismiss.setOnClickListener {
                dismiss()
            }
            // The subtitle is clickable and sends code 0 whether or not reporting is allowed.
            binding.subtitleText.setOnClickListener {
                AttachmentOptionsClickListener(this, 0).onClick(it)
            }
        }
    }

    companion object {
        /**
         * Shows the options of one of [message]'s files over the thread: reporting where
         * [canReport], the selection mode's view option where [isSelectionMode]; the option picked
         * goes to [onAttachmentOptionSelected].
         */
        fun show(
            manager: FragmentManager,
            canReport: Boolean,
            currentUserId: String,
            message: MessageUI,
            onAttachmentOptionSelected: ThreadEventHandler,
            isSelectionMode: Boolean,
        ) {
            val dialog = AttachmentOptionsBottomSheetDialog()
            dialog.canReport = canReport
            dialog.currentUserId = currentUserId
            dialog.message = message
            dialog.isSelectionMode = isSelectionMode
            // The handler's onAttachmentOption is bound as a method reference, so the sheet keeps
            // a reference to the handler for as long as the sheet lives.
            dialog.onAttachmentOptionSelected = OptionClickCallback(onAttachmentOptionSelected::onAttachmentOption)
            dialog.show(manager, AttachmentOptionsBottomSheetDialog::class.simpleName)
        }
    }
}
