package app.chat.thread

import androidx.navigation.NavDirections
import app.documents.coroutines.DocumentPreviewFragmentArgs
import app.documents.coroutines.DocumentsOptionsListener
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentOptions

/*
 * The names DocumentMenuClickListener reads the thread and documents screens under.
 */

/** The action from the thread to its info screen. */
fun threadInfoTo(threadId: String): NavDirections = ThreadInfoDirections(threadId)

val MessagesThreadFragment.viewModel: MessagesThreadViewModel
    get() = getBaseViewModel() as MessagesThreadViewModel

val DocumentPreviewFragmentArgs.documentOptions: DocumentOptions get() = document

fun DocumentOptions.isLink(): Boolean = isLink

/** The sheet's "open in preview" choice, which it keeps as isPreviewable. */
var DocumentsBottomSheetDialog.canOpenInPreview: Boolean
    get() = isPreviewable
    set(value) {
        isPreviewable = value
    }

/** What the documents list's options sheet hands its chosen option to. */
val DocumentsFragment.menuCallback: (DocumentOptions) -> Unit get() = DocumentsOptionsListener(this)
