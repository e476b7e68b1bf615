/*
 * Shows a bottom sheet of actions for one chat message, built from fields the caller sets before
 * the view is created. onCreateView inflates the layout, and onViewCreated decides which rows
 * appear from isLoading, isModerator, message and currentUserId. Each shown row gets an
 * OptionsSheetClickListener carrying this sheet and a fixed index from 0 to 4. The binding lives
 * only between onCreateView and onDestroyView.
 */
package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chatbinding.MessageOptionsBottomSheetDialogBinding
import app.chat.thread.MessageOption
import app.chat.thread.OptionsSheetClickListener
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MessageOptionsBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var onOptionSelected: (MessageOption) -> Unit
    /**
     * Nullable so onDestroyView can drop the views; any read outside the view's lifetime fails on
     * the !! asserts.
     */
    var binding: MessageOptionsBottomSheetDialogBinding? = null
    var isModerator = false
    var isLoading = false
    var currentUserId = ""

    var message = MessageUI()

    /** The thread screen's names for [isModerator] and [currentUserId]. */
    var isFlaggingEnabled: Boolean
        get() = isModerator
        set(value) { isModerator = value }
    var userId: String
        get() = currentUserId
        set(value) { currentUserId = value }

    /** Whether the message is the user's own. */
    var isOwnMessage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageOptionsBottomSheetDialogBinding.inflate(layoutInflater, container, false)
        binding!!.btnReportMessage.visibility = if (isModerator) View.VISIBLE else View.VISIBLE
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The options and the callback are set only through show(), so a sheet recreated by the
        // fragment manager does not have them and is closed.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // While loading, only statusText is shown and it is the only row given a listener; the
        // early return skips the translate and flag setup.
        if (isLoading) {
            binding!!.statusText.visibility = View.VISIBLE
            binding!!.countText.visibility = View.GONE
            binding!!.btnReportMessage.visibility = View.GONE
            binding!!.btnReportMessageDisabled.visibility = View.GONE
            binding!!.btnRemoveFlag.visibility = View.GONE
            binding!!.statusText.setOnClickListener(OptionsSheetClickListener(this, 0))
            return
        }
        binding!!.statusText.visibility = View.GONE
        val countText = binding!!.countText
        // The same row toggles: a translated message offers the original text, any other message
        // offers translation.
        countText.text = getString(if (message.isTranslated) R.string.see_original else R.string.text_translate)
        countText.setOnClickListener(OptionsSheetClickListener(this, 1))
        if (isModerator) {
            val btnReportMessage = binding!!.btnReportMessage
            // 0 and 8 are View.VISIBLE and View.GONE. For example, a message not flagged whose
            // flag details are unresolved shows the report button.
            btnReportMessage.visibility = if (!message.isFlagged && message.flagDetails.isUnresolved) 0 else 8
            val btnReportMessageDisabled = binding!!.btnReportMessageDisabled
            // && binds tighter than ||, so isResolved alone shows the disabled report button, even
            // for a message that is not flagged.
            btnReportMessageDisabled.visibility = if (message.isFlagged && !message.flagDetails.isFlaggedByMe(currentUserId) || message.flagDetails.isResolved) 0 else 8
            val btnRemoveFlag = binding!!.btnRemoveFlag
            btnRemoveFlag.visibility = if (message.isFlagged && message.flagDetails.isFlaggedByMe(currentUserId) && message.flagDetails.isUnresolved) 0 else 8
            binding!!.btnReportMessage.setOnClickListener(OptionsSheetClickListener(this, 2))
            binding!!.btnReportMessageDisabled.setOnClickListener(OptionsSheetClickListener(this, 3))
            binding!!.btnRemoveFlag.setOnClickListener(OptionsSheetClickListener(this, 4))
        } else {
            // Non-moderators see none of the three flag rows and get no listeners on them.
            binding!!.btnReportMessage.visibility = View.GONE
            binding!!.btnReportMessageDisabled.visibility = View.GONE
            binding!!.btnRemoveFlag.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the fragment does not keep views that no longer
        // exist.
        binding = null
        super.onDestroyView()
    }
}
