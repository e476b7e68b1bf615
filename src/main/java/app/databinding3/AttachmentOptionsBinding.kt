/*
 * Inflates the attachment options sheet and gathers its root and six text views into one holder.
 * Each view is fetched with requireViewById, which throws IllegalArgumentException if the layout
 * lacks that id.
 */
package app.databinding3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.chat.R

/**
 * The views of an attachment's options sheet (`attachment_options_sheet`): the single option of
 * selection mode, the message's details, report (enabled or not), remove flag and cancel.
 */
class AttachmentOptionsBinding(
    val root: View,
    val countText: TextView,
    val subtitleText: TextView,
    val btnReportAttachment: TextView,
    val btnReportAttachmentDisabled: TextView,
    val btnRemoveFlag: TextView,
    val btnDismiss: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentOptionsBinding {
            // When attachToParent is true and parent is non-null, LayoutInflater returns the
            // parent rather than the sheet. root then holds the parent, and the ids are searched
            // inside it.
            val root = inflater.inflate(R.layout.attachment_options_sheet, parent, attachToParent)
            return AttachmentOptionsBinding(
                root,
                root.requireViewById<TextView>(R.id.countText),
                root.requireViewById<TextView>(R.id.subtitleText),
                root.requireViewById<TextView>(R.id.btnReportAttachment),
                root.requireViewById<TextView>(R.id.btnReportAttachmentDisabled),
                root.requireViewById<TextView>(R.id.btnRemoveFlag),
                root.requireViewById<TextView>(R.id.btnDismiss),
            )
        }
    }
}
