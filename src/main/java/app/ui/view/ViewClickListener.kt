package app.ui.view

import android.view.View
import com.branelor.attachments.expandable.list.ExpandableAttachmentList

/** A tap on a list's view; [kind] 3 expands or folds an attachment list ([target]). */
class ViewClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            3 -> (target as ExpandableAttachmentList).toggle()
        }
    }
}
