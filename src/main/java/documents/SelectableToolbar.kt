package documents

import android.content.Context
import android.util.AttributeSet
import com.branelor.app.R
import com.branelor.materials.documents.ui.models.DocumentFile
import com.google.android.material.appbar.MaterialToolbar

/**
 * The documents screen's selection bar, shown by the menu's "Save to device": while it shows, the
 * file tapped in the list is handed to its [Listener] (to be saved to the device); its close button
 * ends the selection.
 */
class SelectableToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialToolbar(context, attrs) {

    interface Listener {
        fun onFileSelected(file: DocumentFile)
        fun onClose()
    }

    var listener: Listener? = null
        private set

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    init {
        setTitle(R.string.documents_select_to_save)
        setNavigationIcon(R.drawable.ic_cancel)
        setNavigationContentDescription(R.string.close)
        setNavigationOnClickListener { listener?.onClose() }
    }
}
