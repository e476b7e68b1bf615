/*
 * A dialog fragment that shows a title, an HTML message and up to two buttons. Its public fields
 * are read only in onCreateView, so they must be set before the dialog is shown, and later changes
 * don't reach the views. The buttons run their actions but don't dismiss the dialog themselves.
 * The show helper's positive action does that. The window background is made transparent so the
 * layout's own background shows.
 */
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
import androidx.databinding.DataBindingUtil
import app.databinding5.BlurButtonsBinding

class InstructionDialog : DialogFragment() {

    private lateinit var binding: BlurButtonsBinding
    var title: String? = null
    var message: String? = null
    /**
     * Defaults to OK; setting it to null hides the first button.
     */
    var positiveButtonTextRes: Int? = R.string.ok
    /**
     * Null by default, so the second button stays hidden unless it is set.
     */
    var negativeButtonTextRes: Int? = null
    var positiveAction: () -> Unit = {}
    var negativeAction: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // secondText carries the title and firstText carries the message.
        binding = DataBindingUtil.inflate(inflater, R.layout.instructions_dialog, container, false)

        binding.let { b ->
            b.secondText.text = title ?: ""
            // A null or empty title hides the title view.
            b.secondText.isVisible = b.secondText.text.isNotEmpty()
            positiveButtonTextRes?.let {
                b.firstButton.setText(it)
                b.firstButton.isVisible = true
            } ?: run {
                b.firstButton.isVisible = false
            }
            negativeButtonTextRes?.let {
                b.secondButton.setText(it)
                b.secondButton.isVisible = true
            } ?: run {
                b.secondButton.isVisible = false
            }
            // The message is parsed as compact HTML, and a null message shows as empty text.
            b.firstText.text = message?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } ?: ""

            // Lets a long message scroll inside its text view.
            b.firstText.movementMethod = ScrollingMovementMethod()

            // Neither action dismisses the dialog, so a caller's action must call dismiss itself.
            b.firstButton.setOnClickListener {
                positiveAction()
            }
            b.secondButton.setOnClickListener {
                negativeAction()
            }
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Makes the window transparent so only the inflated layout's background is drawn.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    companion object {
        /** Shows a title and a message with an OK button; OK runs [onDialogDismissRequest] and closes the dialog. */
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager,
            title: String,
            message: String,
            onDialogDismissRequest: () -> Unit,
        ) {
            // The fields are set on the instance before show, since onCreateView reads them. The
            // negative button stays hidden.
            InstructionDialog().apply {
                this.title = title
                this.message = message
                positiveAction = {
                    onDialogDismissRequest()
                    dismiss()
                }
            }.show(fragmentManager, InstructionDialog::class.java.simpleName)
        }
    }
}
