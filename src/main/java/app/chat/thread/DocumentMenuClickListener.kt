/*
 * Handles a menu click by acting on the fragment that owns the menu, picked by the integer type
 * given at construction. Type 0 opens info for the selected chat thread. Other types show a
 * DocumentsBottomSheetDialog for a document read from a preview's navigation arguments or from a
 * documents list's selection. Every branch returns true, marking the click handled.
 */
package app.chat.thread

import android.view.MenuItem
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.Document

/**
 * The type must match the target: 0 for MessagesThreadFragment, 1 for DocumentPreviewFragment, and
 * any other value for DocumentsFragment, since each cast throws ClassCastException otherwise.
 */
class DocumentMenuClickListener(private val target: BaseFragmentVM<*>, private val type: Int) : MenuItem.OnMenuItemClickListener  {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (type){
            0->{
                with(target as MessagesThreadFragment){
                    // With no selected thread the id becomes an empty string, and navigation still
                    // runs.
                    val threadId = viewModel.selectedThreadState.value?.id ?: ""
                    viewModel.navigate(threadInfoTo(threadId))
                    return true
                }
            }
            1->{
                with(target as DocumentPreviewFragment){
                    val document = navArgs.documentOptions
                    // Preview mode holds when the preview state carries a non-empty message id.
                    val isPreviewMode = previewViewModel.idState.value.message.id.isNotEmpty()
                    val canOpenInPreview = navArgs.documentOptions.isLink()
                    val listener = downloadListener
                    DocumentsBottomSheetDialog().apply {
                        this.documentOptions = document
                        this.documentClickListener = listener
                        this.isPreviewMode = isPreviewMode
                        this.canOpenInPreview = canOpenInPreview
                    }.show(childFragmentManager, DocumentsBottomSheetDialog::class.simpleName)
                    return true
                }
            }
            else ->{
                with(target as DocumentsFragment){
                    // Needs a selected Document, because a null or other value fails the cast.
                    val document = mapper.toDocumentOptions(listViewModel.selectedDocument.value as Document)
                    val isPreviewMode = listViewModel.previewMode.value
                    val canOpenInPreview = document.isLink()
                    val listener = menuCallback
                    DocumentsBottomSheetDialog().apply {
                        this.documentOptions = document
                        this.documentClickListener = listener
                        this.isPreviewMode = isPreviewMode
                        this.canOpenInPreview = canOpenInPreview
                    }.show(childFragmentManager, DocumentsBottomSheetDialog::class.simpleName)
                    return true
                }
            }
        }
    }
}
