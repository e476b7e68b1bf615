package com.branelor.core.ui

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import corebinding.FragmentInstructionDialogBinding

class InstructionDialog : DialogFragment() {

    private lateinit var binding: FragmentInstructionDialogBinding
    /**
     * Read only when the view is created; later changes do not update a shown dialog.
     */
    var title: String? = null
    var message: String? = null
    var positiveButtonTextRes: Int? = R.string.ok
    var negativeButtonTextRes: Int? = null
    var positiveAction: () -> Unit = {}
    var negativeAction: () -> Unit = {}

    override fun L(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentInstructionDialogBinding.inflate(inflater, container, false)

        binding.let { b ->
            b.tvTitle.text = title ?: ""
            // Title is hidden when null or empty.
            b.tvTitle.isVisible = b.tvTitle.text.isNotEmpty()
            // Positive button defaults to OK and is hidden when set to null; the negative one is
            // hidden unless given.
            positiveButtonTextRes?.let {
                b.btnPositive.setText(it)
                b.btnPositive.isVisible = true
            } ?: run {
                b.btnPositive.isVisible = false
            }
            negativeButtonTextRes?.let {
                b.btnNegative.setText(it)
                b.btnNegative.isVisible = true
            } ?: run {
                b.btnNegative.isVisible = false
            }
            // Message is parsed as compact HTML; null shows nothing.
            b.tvMessage.text = message?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } ?: ""

            // Lets a long message scroll inside its text view.
            b.tvMessage.movementMethod = ScrollingMovementMethod()

            // Button taps only run the action; the dialog stays open unless the action dismisses
            // it.
            b.btnPositive.setOnClickListener {
                positiveAction()
            }
            b.btnNegative.setOnClickListener {
                negativeAction()
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Transparent window background, so the layout's own background is what shows.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
