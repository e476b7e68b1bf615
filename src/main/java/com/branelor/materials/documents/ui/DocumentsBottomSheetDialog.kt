/*
 * Shows a bottom sheet of actions for one document. Each button tags the shared DocumentOptions
 * with its DocumentType, passes it to documentClickListener and closes the sheet. The host must
 * set documentOptions and documentClickListener before the view is created, and it sets the
 * preview flags to choose which buttons appear. The sheet opens fully expanded, and the back key
 * closes it.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.materials.documents.ui.models.DocumentType.DELETE
import com.branelor.materials.documents.ui.models.DocumentType.DETAILS
import com.branelor.materials.documents.ui.models.DocumentType.DOWNLOAD
import com.branelor.materials.documents.ui.models.DocumentType.RENAME
import com.branelor.materials.documents.ui.models.DocumentType.SHARE
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.documents.databinding.DocumentsInteractionDialogBinding as InteractionBinding
import app.download.PermissionChecker

@AndroidEntryPoint
class DocumentsBottomSheetDialog : Hilt_DocumentsBottomSheetDialog() {

    lateinit var binding: InteractionBinding
    lateinit var documentOptions: DocumentOptions
    /**
     * Every button passes this listener the same documentOptions instance, changed in place, so a
     * caller that keeps a reference sees the last type chosen.
     */
    lateinit var documentClickListener: (DocumentOptions) -> Unit
    var isPreviewMode = false
    var isPreviewable = false
    @JvmField var permissionChecker: PermissionChecker? = null
    /**
     * Registered while the fragment is constructed, as the result API requires. A picked file
     * reports the current options unchanged and closes the sheet, while a cancel (null uri) leaves
     * the sheet open.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        if (uri != null) {
            documentClickListener.invoke(documentOptions)
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = InteractionBinding(inflater.inflate(R.layout.documents_interaction_dialog, container, false))
        with(binding) {
            lifecycleOwner = this@DocumentsBottomSheetDialog.viewLifecycleOwner
            options = documentOptions
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In preview mode, share shows only for a previewable document opened from outside
        // DocumentPreviewFragment. Download and print are hidden, and delete is also hidden for
        // folders and links. Outside preview mode, only rename is hidden.
        if (isPreviewMode) {
            binding.emailButton.visibility =
                if (isPreviewable && parentFragment !is DocumentPreviewFragment) {
                    View.VISIBLE
                } else
                    View.GONE
            binding.downloadButton.visibility = View.GONE
            binding.printButton.visibility = View.GONE
            if (documentOptions.isFolder || documentOptions.isLink)
                binding.deleteButton.visibility = View.GONE
        } else {
            binding.renameButton.visibility = View.GONE
        }
        binding.deleteButton.setOnClickListener {
            // apply sets the type on the shared options and returns that same object, so the
            // listener receives it already tagged.
            documentClickListener.invoke(documentOptions.apply {
                documentType = DELETE
            })
            dismiss()
        }
        binding.renameButton.setOnClickListener {
            documentClickListener.invoke(documentOptions.apply {
                documentType = RENAME
            })
            dismiss()
        }
        binding.emailButton.setOnClickListener {
            documentClickListener.invoke(documentOptions.apply {
                documentType = SHARE
            })
            dismiss()
        }
        binding.downloadButton.setOnClickListener {
            documentClickListener.invoke(documentOptions.apply {
                documentType = DOWNLOAD
            })
            dismiss()
        }
        binding.printButton.setOnClickListener {
            documentClickListener.invoke(documentOptions.apply {
                // The print button reports the DETAILS type.
                documentType = DETAILS
            })
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener { _ ->
                with(this.behavior) {
                    // Expanding on show keeps the sheet from opening only partly raised when its
                    // content is tall.
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            setOnKeyListener { _, keyCode, event ->
                var result = false
                // The back key's down event is consumed without action. Any other back event,
                // including a null one, dismisses the sheet. Other keys return false and get
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    when (event?.action) {
                        KeyEvent.ACTION_DOWN -> {
                            result = true
                        }
                        else -> {
                            this@DocumentsBottomSheetDialog.dismiss()
                        }
                    }
                }
                result
            }
        }
    }

}
