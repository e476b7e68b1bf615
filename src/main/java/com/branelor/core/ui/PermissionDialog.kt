/*
 * A dialog fragment that hosts a PermissionEmbedded view. On creation it copies its own picture,
 * texts and button labels into that view. Accept only runs onAcceptClick, and closing the dialog
 * is left to that callback. Cancel runs onCancelClick and then dismisses. The show helper fills
 * the fields, shows the dialog and returns it, so the caller can dismiss it later.
 */
package com.branelor.core.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.branelor.core.ui.customviews.PermissionEmbedded

class PermissionDialog : DialogFragment() {

    var largeDrawable: Drawable? = null
    var titleText: String = ""
    var subtitleText: String = ""
    var acceptButtonText: String = ""
    var denyButtonText: String = ""
    var onAcceptClick: () -> Unit = {}
    var onCancelClick: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Hides the dialog's title bar. The window feature is requested while the content view is
        // still being built.
        requireDialog().window?.requestFeature(Window.FEATURE_NO_TITLE)
        lateinit var permissionDialogView: PermissionEmbedded
        val view = inflater.inflate(R.layout.fragment_permission_dialog, null, false)

        // Throws IllegalArgumentException if the layout has no view with this id.
        permissionDialogView = ViewCompat.requireViewById(view, R.id.pe_permission)

        permissionDialogView.apply {
            smallDialog = false
            acceptButton = acceptButtonText
            denyButton = denyButtonText
            // The qualifier is needed because the embedded view has properties with the same
            // names, and an unqualified name would assign the view's value to itself.
            titleText = this@PermissionDialog.titleText
            subtitleText = this@PermissionDialog.subtitleText
            largeDrawable = this@PermissionDialog.largeDrawable

            // Only the callback runs here; nothing in this listener dismisses the dialog.
            setOnAcceptClickListener {
                onAcceptClick.invoke()
            }
            setOnCancelClickListener {
                onCancelClick.invoke()
                dismiss()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the window transparent so only the embedded view's own drawing shows.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }

    companion object {
        /**
         * Shows the permission prompt: its picture, title, explanation and two buttons. Accept runs [onAccept]
         * (which closes the prompt when it is done, see the accept listener above); deny closes it.
         */
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager,
            title: String,
            message: String,
            drawable: Drawable?,
            acceptText: String,
            denyText: String,
            onAccept: () -> Unit,
        ): PermissionDialog = PermissionDialog().apply {
            // Inside apply, show resolves to the DialogFragment member. onCancelClick keeps its
            // empty default, so deny only closes the dialog.
            largeDrawable = drawable
            titleText = title
            subtitleText = message
            acceptButtonText = acceptText
            denyButtonText = denyText
            onAcceptClick = onAccept
            show(fragmentManager, PermissionDialog::class.java.simpleName)
        }
    }
}
