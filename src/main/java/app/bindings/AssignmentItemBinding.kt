/*
 * Binds one assignment entry of a stream list to its card views and turns the card's button click
 * into navigation. Setters store a StreamItem, a selected user or a view model, set a bit in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears those bits and refreshes
 * only the view groups whose bits are set. The item's author, date, attachments and points fill
 * the header and footer, while the submission status and the user's guardian flag pick the button
 * label. The click handler reads the same status to choose where the view model navigates.
 */
package app.bindings

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.listeners.ClickDispatcher
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.app.BR
import com.branelor.rooms.R
import app.ui2.loadInitialsImage
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import listener.ClickHandler
import app.rooms.streams.model.StreamItem
import stream.StreamGradeUi as Submission
import app.submit.assignment.SubmitAssignment as SubmitAssignmentArgs
import app.submit.assignment.ViewAssignment as ViewAssignmentAction
import app.extensions.isTrue

/**
 * Each superclass view comes from a fixed slot of the array built by mapBindings, so these slot
 * numbers must stay in line with sViewsWithIds and the layout.
 */
class AssignmentItemBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : StreamsBinding(
    /* root = */ root,
    /* attachmentList = */ bindings[4] as ExpandableAttachmentList,
    /* assignmentItem = */ bindings[9] as MaterialButton,
    /* buttonSubmit = */ bindings[6] as MaterialButton,
    /* layoutMain = */ bindings[15] as ConstraintLayout,
    /* pin = */ bindings[16] as ImageView,
    /* publisherAvatar = */ bindings[1] as ImageView,
    /* publisherName = */ bindings[2] as TextView,
    /* publisherTime = */ bindings[3] as TextView,
    /* publisherTitle = */ bindings[17] as MaterialTextView,
    /* tag = */ bindings[14] as TextView,
    /* textStatus = */ bindings[12] as ExpandableTextView,
    /* textStatusLabel = */ bindings[5] as MaterialTextView,
    /* textTimeDate = */ bindings[13] as TextView,
    /* textValue = */ bindings[11] as ExpandableTextView,
), ClickHandler {

    /**
     * Scans the inflated view tree into 18 slots, indexes 0 to 17, which the casts above and in
     * init read back.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 18, null, sViewsWithIds))

    /**
     * Bits of pending work: 0x1 means the stream item changed, 0x2 the selected user changed, and
     * 0x8 a full rebind. After construction every read and write happens under synchronized(this).
     */
    private var mDirtyFlags = -1L
    private val iconImageView: ImageView
    /**
     * Listener that is given this binding as its handler; it is attached to secondaryButton only
     * on passes where bit 0x8 is set.
     */
    private val callback4: ClickDispatcher

    init {
        // Tags the layout left for mapBindings are cleared so the views no longer carry binding
        // markers.
        attachmentList.tag = null
        secondaryButton.tag = null
        iconImage.tag = null
        (bindings[0] as MaterialCardView).tag = null
        iconImageView = bindings[7] as ImageView
        iconImageView.tag = null
        titleText.tag = null
        dateText.tag = null
        footerText.tag = null
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root)
        callback4 = ClickDispatcher(1, 15, this)
        synchronized(this) {
            // Starting with 0x8 alone gives a full first pass, because 0x8 falls inside every mask
            // executeBindings tests (0xb, 0x9 and 0x8).
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * @return True if the binding has any pending calls to rebind any descendants
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setStreamItem(streamItem: StreamItem?) {
        this.mStreamItem = streamItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Observers are told the property changed, and requestRebind schedules executeBindings to
        // apply the new item.
        notifyPropertyChanged(BR.streamItem)
        super.requestRebind()
    }

    override fun setSelectedItem(selectedItem: app.auth.model.AuthServiceUser?) {
        this.mSelectedItem = selectedItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.selectedItem)
        super.requestRebind()
    }

    /**
     * Returns false for every field, so a field change never marks this binding dirty; it rebinds
     * only through its setters.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = mStreamItem
        var itemHasStatusIcon = false
        var streamItemSubmissionStatus: Submission? = null
        var streamItemPublisherName: String? = null
        var streamItemAttachmentsIsEmpty = false
        var streamItemDate: String? = null
        var streamItemPublisherAvatar: String? = null
        var streamItemPointsIsEmpty = false
        val authUser = mSelectedItem

        // Mask 0xb is 0x1|0x2|0x8. The submission is read when the item, the user or a full rebind
        // is pending, because the button label depends on both item and user.
        if ((dirtyFlags and 0xbL) != 0L) {
            streamItemSubmissionStatus = if (item == null) null else item.submission
        }
        // Mask 0x9 is 0x1|0x8, so changing only the selected user (bit 0x2) skips the header,
        // attachment and footer work.
        if ((dirtyFlags and 0x9L) != 0L) {
            if (item != null) {
                // read streamItem.author
                val streamItemAuthor = item.author
                // read streamItem.attachments
                val streamItemAttachments = item.attachments
                // read streamItem.hasStatusIcon
                itemHasStatusIcon = item.hasStatusIcon
                // read streamItem.date
                streamItemDate = item.date
                // read streamItem.points
                val streamItemPoints = item.points

                // read streamItem.author.name
                streamItemPublisherName = if (streamItemAuthor == null) null else streamItemAuthor.name
                // read streamItem.author.avatar
                streamItemPublisherAvatar =
                    if (streamItemAuthor == null) null else streamItemAuthor.avatar
                // read streamItem.attachments.isEmpty()
                streamItemAttachmentsIsEmpty = streamItemAttachments?.isEmpty() ?: false
                // read streamItem.points.isEmpty()
                streamItemPointsIsEmpty = streamItemPoints?.isEmpty() ?: false
            }
            if ((dirtyFlags and 0x9L) != 0L) {
                if (itemHasStatusIcon) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }
            // After negation these hold has-content flags: an empty list gives false and hides its
            // view, and a non-empty list gives true.
            streamItemAttachmentsIsEmpty = !streamItemAttachmentsIsEmpty
            streamItemPointsIsEmpty = !streamItemPointsIsEmpty
        }
        if ((dirtyFlags and 0x9L) != 0L) {
            adapters.BindingAdapters.setVisible(attachmentList, streamItemAttachmentsIsEmpty)
            // Avatar and name go to loadInitialsImage together, and both are null when the item
            // has no author.
            iconImage.loadInitialsImage(streamItemPublisherAvatar, streamItemPublisherName)
            iconImageView.visibility = (if (itemHasStatusIcon) View.VISIBLE else View.GONE)
            TextViewBindingAdapter.setText(titleText, streamItemPublisherName)
            TextViewBindingAdapter.setText(dateText, streamItemDate)
            adapters.BindingAdapters.setVisible(footerText, streamItemPointsIsEmpty)
            // points label: the count is shown in bold in front of the plural text
            if (item!!.points.isNotEmpty()) {
                val ssb = SpannableStringBuilder()
                val resources = footerText.resources
                val points = item.points
                // points is both the plural count (as an Int) and the format argument; a
                // fractional value counts by its whole part, a non-numeric one as 0.
                val text = resources.getQuantityString(2131886083, points.toDoubleOrNull()?.toInt() ?: 0, points)
                ssb.append(text)
                // The bold span covers the first points.length characters, so with points "12"
                // characters 0 and 1 are bold. This marks the count only when the plural string
                // begins with it.
                ssb.setSpan(StyleSpan(Typeface.BOLD), 0, points.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val formattedText = SpannedString.valueOf(ssb)
                footerText.text = formattedText
                // The description is set from the plain string, so screen readers get the text
                // without the span.
                footerText.contentDescription = formattedText.toString()
            }

            // Content descriptions are set only when the build SDK level is at least 4.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                iconImage.contentDescription = streamItemPublisherName
                titleText.contentDescription = streamItemPublisherName
                dateText.contentDescription = streamItemDate
            }
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            // The listener is set only on passes that carry 0x8, which are the first bind and any
            // pass after invalidateAll; item changes keep the listener already set.
            secondaryButton.setOnClickListener(callback4)
        }
        if ((dirtyFlags and 0xbL) != 0L) {
            val submission = streamItemSubmissionStatus!!
            // A guardian gets the label also used for status ordinal 3, whatever the submission
            // status is.
            val authUserIsGuardian = (if (authUser == null) null else authUser.isGuardian).isTrue()
            val text: CharSequence
            if (authUserIsGuardian) {
                text = secondaryButton.resources.getText(2132018150)
            } else {
                // Ordinals 1 and 2 share one label, while ordinals 0 and 3 each have their own.
                text = when (submission.status.ordinal) {
                    0 -> secondaryButton.resources.getText(2132018037)
                    1, 2 -> secondaryButton.resources.getText(2132017937)
                    3 -> secondaryButton.resources.getText(2132018150)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            secondaryButton.text = text
            secondaryButton.contentDescription = text
        }
    }

    /**
     * sourceId is not read. Ordinals 0 and 1 navigate to submission, ordinal 3 navigates to
     * viewing, and ordinal 2 or a null view model does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int) {
        val streamItem = mStreamItem
        val viewModelEventBase = mViewModel
        if (viewModelEventBase != null) {
            val status = streamItem!!.submission.status.ordinal
            val assignmentId = streamItem.assignmentId
            when (status) {
                0, 1 -> viewModelEventBase.navigate(SubmitAssignmentArgs(assignmentId))
                3 -> viewModelEventBase.navigate(ViewAssignmentAction(assignmentId))
            }
        }
    }

    /**
     * Only stores the view model. It is read at click time and not in executeBindings, so it needs
     * no dirty bit or rebind.
     */
    override fun setViewModel(viewModel: StreamsViewModel?) {
        this.mViewModel = viewModel
    }

    /**
     * Returns true only for the three variable ids this layout uses, so a caller can tell that an
     * unknown id was ignored.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.streamItem -> setStreamItem(variable as StreamItem?)
            BR.selectedItem -> setSelectedItem(variable as app.auth.model.AuthServiceUser?)
            BR.viewModel -> setViewModel(variable as StreamsViewModel?)
            else -> return false
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x8, which every mask in executeBindings includes, so
            // the next pass rebinds all views.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps layout view ids to the slots 8 to 17 that mapBindings fills for them.
         */
        private val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(2131362108, 8)
            sViewsWithIds.put(2131361997, 9)
            sViewsWithIds.put(R.id.textValue, 10)
            sViewsWithIds.put(R.id.horizontalBarrier, 11)
            sViewsWithIds.put(R.id.textStatus, 12)
            sViewsWithIds.put(R.id.hBarrier, 13)
            sViewsWithIds.put(R.id.tag, 14)
            sViewsWithIds.put(R.id.layoutMain, 15)
            sViewsWithIds.put(R.id.pin, 16)
            sViewsWithIds.put(R.id.publisherTitle, 17)
        }
    }

}
