package com.branelor.chat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding3.ButtonBinding
import app.dialogs.SheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI

/**
 * Offers to remove the flag that the user put on [message]; the caller assigns [message] and
 * [viewModel] before the sheet is shown.
 */
class RemoveMessageFlagBottomSheetDialog : Hilt_RemoveMessageFlagBottomSheetDialog() {

    var message = MessageUI()
    lateinit var viewModel: MessagesThreadViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ButtonBinding>(
            inflater, R.layout.fragment_remove_message_flag_bottom_sheet_dialog, container, false
        )
        binding.button.setOnClickListener {
            viewModel.removeMessageFlag(message)
            dismiss()
        }
        return binding.root
    }

    /** Shown, the sheet stays where it opens: the show listener's flag branch (mode 1). */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(SheetShowListener(this, this@RemoveMessageFlagBottomSheetDialog, 1))
        }
}
