/*
 * Binds one row of a document list. executeBindings reads the DocumentFile and the list view
 * model, then sets the file icon, name, size, action button and child indicator. mDirtyFlags,
 * guarded by synchronized(this), is set to 4 by init and invalidateAll, and executeBindings takes
 * and clears it. During the pass it adds 0x10 or 0x8 depending on childFile, and parentFolder is
 * read only when 0x10 is set.
 */
package app.documents.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import bindingadapters.TextBindingAdapters
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentFile
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.download.FileType
import icons.Preconditions
import java.util.Locale

class DocumentItemBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : DocumentItemBindingBase(root,
    bindings[3] as MaterialButton,
    bindings[2] as AppCompatImageView,
    bindings[4] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[1] as View
        ) {

    /**
     * Uses six slots and no id-only views: slot 0 is the root layout and slots 1 to 5 are the
     * bound views.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, null))

    @JvmField
    var mDirtyFlags: Long = -1

    init {
        actionButton.setTag(null)
        fileIcon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        fileSizeText.setTag(null)
        fileNameText.setTag(null)
        childIndicator.setTag(null)
        setRootTag(root)
        synchronized(this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0.toLong()
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val file: DocumentFile? = document
        val model: DocumentsListViewModel? = viewModel
        var showChildIndicator = false
        var fileExtension: String? = null
        var fileName: String? = null
        var childFile = false
        var showActionButton = false
        var showFileSize = false
        var iconExtension: String? = null
        var fileSize: String? = null
        if ((dirtyFlags and 0x7L) != 0L) {
            val documentFlags = dirtyFlags and 0x5L
            if (documentFlags != 0L) {
                if (file != null) {
                    fileName = file.name
                    childFile = file.childFile
                    fileSize = file.fileSize
                }
                if (documentFlags != 0L) {
                    // Records the childFile branch: 0x10 for a child file and 0x8 otherwise. The
                    // 0x10 bit is what allows parentFolder to be read below.
                    dirtyFlags = if (childFile) dirtyFlags or 0x10L else dirtyFlags or 0x8L
                }
            }
            if (file != null) {
                fileExtension = file.fileExtension
            }
            if (model != null) {
                // When a view model is set, the extension must be non-null, because !! throws
                // otherwise. For example, "PDF" becomes "pdf" and shows the button, while "HTM"
                // becomes "htm" and hides it.
                val lowerCaseExtension = fileExtension!!.lowercase(Locale.getDefault())
                showActionButton = !lowerCaseExtension.endsWith("htm", false)
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                val link = FileType.LINK
                // Hides the size when FileType.LINK matches the extension either as a type or as
                // an extension. A null extension throws here as well.
                showFileSize = !(link.matchesType(fileExtension!!) || link.matchesExtension(fileExtension))
            }
            iconExtension = fileExtension
        }
        // The indicator shows only for a child file whose parentFolder is true. A non-child file
        // or a null file leaves it hidden.
        val parentFolder = if ((0x10L and dirtyFlags) != 0L && file != null) file.parentFolder else false
        val fileFlags = dirtyFlags and 0x5L
        if (fileFlags != 0L && childFile) {
            showChildIndicator = parentFolder
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            adapters.BindingAdapters.setVisible(actionButton, showActionButton)
        }
        // Icon, name, size and indicator update only for bits 0 or 2. The action button also
        // depends on the view model and so uses the wider 0x7 mask.
        if (fileFlags != 0L) {
            Preconditions.setIconForType(fileIcon, iconExtension)
            adapters.BindingAdapters.setVisible(fileSizeText, showFileSize)
            TextBindingAdapters.setText(fileSizeText, fileSize)
            TextBindingAdapters.setText(fileNameText, fileName)
            adapters.BindingAdapters.setVisible(childIndicator, showChildIndicator)
        }
    }

    /**
     * Resets the flags to 4, the value init uses, which lies in every mask above.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }
}
