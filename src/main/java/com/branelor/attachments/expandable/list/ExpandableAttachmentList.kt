package com.branelor.attachments.expandable.list

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.attachment.model.AttachmentUI
import com.google.android.material.textview.MaterialTextView

/**
 * A vertical list of attachments, one row with the file name for each. Collapsed, it shows the
 * first [COLLAPSED_COUNT] attachments; expanded, all of them.
 */
class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var attachments: List<AttachmentUI> = emptyList()

    var isExpanded = false
        private set

    /** There are attachments that only the expanded list shows. */
    val canExpand: Boolean
        get() = !isExpanded && attachments.size > COLLAPSED_COUNT

    val canCollapse: Boolean
        get() = isExpanded && attachments.size > COLLAPSED_COUNT

    init {
        orientation = VERTICAL
    }

    /** Shows [list] in place of the attachments shown so far; a null list shows none. */
    fun setAttachments(list: List<AttachmentUI>?) {
        attachments = list.orEmpty()
        render()
    }

    fun toggle() {
        isExpanded = !isExpanded
        render()
    }

    private fun render() {
        removeAllViews()
        val shown = if (isExpanded) attachments else attachments.take(COLLAPSED_COUNT)
        shown.forEach { attachment ->
            addView(MaterialTextView(context).apply { text = attachment.fileName })
        }
    }

    companion object {
        const val COLLAPSED_COUNT = 2

        @JvmStatic
        fun toggleExpanded(list: ExpandableAttachmentList) = list.toggle()

        /** Collapses [list] again, keeping its attachments. */
        @JvmStatic
        fun reset(list: ExpandableAttachmentList) {
            list.isExpanded = false
            list.render()
        }
    }
}
