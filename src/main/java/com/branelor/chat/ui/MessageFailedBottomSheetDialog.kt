package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding3.CardPairBindingBase
import app.chat.thread.FailedMessageClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet offering retry or delete for a message that failed to send; the caller must assign
 * both callbacks before the sheet is shown.
 */
class MessageFailedBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var onResendMessageSelected: () -> Unit
    lateinit var onDeleteMessageSelected: () -> Unit

    lateinit var binding: CardPairBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardPairBindingBase.inflate(layoutInflater, view as ViewGroup?, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The options and the callback are set only through show(), so a sheet recreated by the
        // fragment manager does not have them and is closed.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        // Index 0 routes the tap to retry and index 1 to delete inside the shared listener.
        binding.firstCard.setOnClickListener(FailedMessageClickListener(this, 0))
        binding.secondCard.setOnClickListener(FailedMessageClickListener(this, 1))
    }

}
