/*
 * Data binding for an assignment card. The secondary constructor maps the layout's views into a
 * 13-slot array and passes the typed views to ClassworkItemBinding, and the init block flags a
 * full rebind. setVariable stores the listener or view model and calls invalidateAll, which sets
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears the flags under the
 * lock, and when bit 1 or bit 4 is set it writes a bold, pluralized points label into dateView.
 * Every read and write of mDirtyFlags is synchronized on the instance.
 */
package app.assignments.binding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.models.reports.AssignmentUI as Assignment
import com.branelor.app.BR
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

class AssignmentItemBinding private constructor(view: View, bindings: Array<Any?>) : ClassworkItemBinding(
    view,
    bindings[8] as ExpandableAttachmentList,
    bindings[5] as MaterialButton,
    bindings[10] as MaterialButton,
    bindings[3] as Chip,
    bindings[11] as ImageView,
    bindings[12] as MaterialTextView,
    bindings[9] as TextView,
    bindings[6] as ExpandableTextView,
    bindings[1] as MaterialTextView,
    bindings[7] as TextView,
    bindings[4] as TextView
) {
    /**
     * Bitmask of pending changes: after construction only 4 (full rebind) or 0 is written, and
     * executeBindings tests it against 5.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills 13 slots, with indexes 2 to 12 placed by view id through sViewsWithIds;
     * the primary constructor then casts each slot to the view type the superclass expects.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds))

    init {
        (bindings[0] as MaterialCardView).setTag(null)
        dateView.setTag(null)
        setRootTag(view)
        synchronized(this) {
            // Bit 4 marks a full rebind pending; requestRebind() then schedules the first pass.
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Walks the bindings and executes the changes.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Backup "old" value of mDirtyFlags, then set it to 0 to indicate
            // previous changes are already applied.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val listener = mListener
        if (dirtyFlags and 5L != 0L) {
            val view = dateView
            // The listener must be set through setVariable before a pending rebind executes,
            // because the !! throws when it is still null.
            val maxPoints = listener!!.maxPoints
            // An empty maxPoints leaves dateView's current text and description unchanged.
            if (maxPoints.length > 0) {
                val builder = SpannableStringBuilder()
                val resources = view.resources
                // A fractional maxPoints counts by its whole part, a non-numeric one as 0.
                // For "10" the plural is chosen by 10 and
                // "10" is inserted.
                builder.append(resources.getQuantityString(2131886083, maxPoints.toDoubleOrNull()?.toInt() ?: 0, maxPoints))
                // Bolds the first maxPoints.length characters of the formatted text, for example 2
                // characters for "10".
                builder.setSpan(StyleSpan(Typeface.BOLD), 0, maxPoints.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = SpannedString.valueOf(builder)
                // The content description gets the same text as a plain string, without the span.
                view.contentDescription = builder.toString()
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Reports pending work whenever any flag bit is still set, including the 4 written by
            // the init block and by invalidateAll.
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * No observable fields are tracked, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Returns false for unknown ids so the caller can tell the variable was not applied; setting
     * the view model also forces a full rebind even though executeBindings reads only the
     * listener.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.listener -> {
                mListener = variable as Assignment?
                invalidateAll()
            }
            BR.viewModel -> {
                mViewModel = variable as ClassworkListViewModel?
                invalidateAll()
            }
            else -> return false
        }
        return true
    }


    companion object {
        // View ids mapped to their binding indexes
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362108, 2)
            sViewsWithIds.put(2131362111, 3)
            sViewsWithIds.put(2131363335, 4)
            sViewsWithIds.put(2131361984, 5)
            sViewsWithIds.put(2131363217, 6)
            sViewsWithIds.put(2131363295, 7)
            sViewsWithIds.put(2131361959, 8)
            sViewsWithIds.put(2131363206, 9)
            sViewsWithIds.put(2131362042, 10)
            sViewsWithIds.put(2131362457, 11)
            sViewsWithIds.put(2131363180, 12)
        }
    }
}
