package app.documents.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentFile
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Views and variables of documents_file_item, a file row of the documents list: its options
 * button, icon, name, size and the mark of a file inside an open folder. Setting a variable binds
 * the row again.
 */
abstract class DocumentItemBindingBase(
    root: View,
    @JvmField val actionButton: MaterialButton,
    @JvmField val fileIcon: AppCompatImageView,
    @JvmField val fileNameText: MaterialTextView,
    @JvmField val fileSizeText: MaterialTextView,
    @JvmField val childIndicator: View,
) : ViewDataBinding(null, root, 0) {

    var document: DocumentFile? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var viewModel: DocumentsListViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }
}
