/*
 * Holds one attachment row's views and the attachment bound to it: inflate builds the row and
 * finds its two views, setVariable records the attachment, and the binding passes write to no
 * view.
 */
package attachments.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.attachment.model.AttachmentUI
import com.branelor.app.R
import com.branelor.attachments.BR

/**
 * One row of an announcement's attachment list (layout attachment_item): the file's [icon] and
 * its [fileName]. The adapter fills the views; the row keeps the attachment it shows.
 */
class AttachmentItemBinding private constructor(
    root: View,
    @JvmField val icon: ImageView,
    @JvmField val fileName: TextView,
) : ViewDataBinding(null as Any?, root, 0) {

    /**
     * Set only through setVariable, so it stays null until BR.attachment is bound.
     */
    var attachment: AttachmentUI? = null
        private set

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other variable id returns false, telling the caller this binding has no such
        // variable.
        if (variableId != BR.attachment) return false
        attachment = variable as AttachmentUI?
        return true
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentItemBinding {
            // Inflated unattached so the parent still supplies layout params; a null parent leaves
            // the row unattached even when attachToParent is true.
            val root = inflater.inflate(R.layout.attachment_item, parent, false)
            if (attachToParent) parent?.addView(root)
            // requireViewById throws if the layout lacks either id.
            return AttachmentItemBinding(root, root.requireViewById<ImageView>(R.id.icon), root.requireViewById<TextView>(R.id.fileName))
        }
    }
}
