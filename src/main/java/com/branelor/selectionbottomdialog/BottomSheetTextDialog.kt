/*
 * Confirmation bottom sheet with a title, a message, and accept and cancel buttons. onCreate
 * copies the four texts out of the fragment arguments, and onCreateView inflates
 * bottom_sheet_confirm_view. onViewCreated puts the texts into the looked-up views and gives each
 * button a BottomSheetClickListener built from this dialog and a number, 0 for accept and 1 for
 * cancel. Arguments must be set before onCreate, because requireArguments throws when there are
 * none.
 */
package com.branelor.selectionbottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.selectiondialog.BottomSheetClickListener

class BottomSheetTextDialog : BottomSheetDialogFragment() {

    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView
    private lateinit var acceptButton: Button
    private lateinit var cancelButton: Button
    /** Runs when the accept button is pressed, before the sheet closes. */
    var onAcceptDialogAction: () -> Unit = {}

    /**
     * Filled in onCreate and read in onViewCreated, which runs later in the fragment lifecycle.
     */
    private var title = ""
    private var message = ""
    private var acceptText = ""
    private var cancelText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            title = getString(TITLE_ARG, "")
            message = getString(MESSAGE_ARG, "")
            // Bundle.getString with a default returns the default only for a missing or null
            // value, so a missing accept text becomes the ok string while an empty one stays
            // empty.
            acceptText = getString(ACCEPT_ARG, requireContext().getString(R.string.ok))
            cancelText = getString(CANCEL_ARG, requireContext().getString(R.string.cancel))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottom_sheet_confirm_view, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws IllegalArgumentException if the layout lacks the id.
        titleTV = ViewCompat.requireViewById<TextView>(view, R.id.txtHeader)
        messageTV = ViewCompat.requireViewById<TextView>(view, R.id.txtMessage)
        acceptButton = ViewCompat.requireViewById<Button>(view, R.id.btnSave)
        cancelButton = ViewCompat.requireViewById<Button>(view, R.id.btnCancel)
        titleTV.text = title
        messageTV.text = message
        acceptButton.apply {
            text = acceptText
            setOnClickListener(
                    BottomSheetClickListener(
                            this@BottomSheetTextDialog,
                            0
                    )
            )
        }
        cancelButton.apply {
            text = cancelText
            setOnClickListener(
                    BottomSheetClickListener(
                            this@BottomSheetTextDialog,
                            1
                    )
            )
        }
    }


    companion object {
        /**
         * Keys for the argument Bundle, read back in onCreate; they are private to this class.
         */
        private const val TITLE_ARG = "title"
        private const val MESSAGE_ARG = "message"
        private const val ACCEPT_ARG = "accept_text"
        private const val CANCEL_ARG = "cancel_button"
        const val DEFAULT_FLAG = 0
    }
}
