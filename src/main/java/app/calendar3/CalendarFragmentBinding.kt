/*
 * Binds the calendar screen layout to a CalendarViewModel. It fills the events title from the
 * model's eventsLive, and it routes the select and today buttons to actions on the view model.
 * Every change is recorded as a bit in dirtyFlags, and the setters and invalidateAll then call
 * requestRebind. executeBindings later takes those bits and updates only the views they affect.
 * The constructor gathers the inflated views into a 12-slot array and hands each slot to
 * CalendarViewBinding.
 */
package app.calendar3

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager2.widget.ViewPager2
import app.models.profile.CalendarViewModel
import app.ui.listeners.ClickDispatcher
import callback.DataBindingContract
import com.branelor.app.BR
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.CalendarViewBinding

/**
 * Each slot filled by mapBindings is cast to the view type that CalendarViewBinding expects. Slots
 * 0 to 3 hold the tagged views whose tags init clears, and slots 4 to 11 come from the ids in
 * sViewsWithIds.
 */
class CalendarFragmentBinding private constructor(views: Array<View>, bindings: Array<Any?>) :
    CalendarViewBinding(
        views[0],
        bindings[2] as MaterialButton,
        bindings[0] as ConstraintLayout,
        bindings[3] as FloatingActionButton,
        bindings[8] as TextView,
        bindings[4] as TextView,
        bindings[7] as TextView,
        bindings[5] as TextView,
        bindings[10] as TextView,
        bindings[9] as TextView,
        bindings[6] as TextView,
        bindings[1] as TextView,
        bindings[11] as ViewPager2
    ), DataBindingContract {
    /**
     * Bit 1 means the eventsLive value changed, bit 2 means a new view model was set, and bit 4
     * means a full refresh that also attaches the click listeners.
     */
    var dirtyFlags: Long = -1L
    val onTodayClickListener: ClickDispatcher
    val onSelectClickListener: ClickDispatcher

    constructor(views: Array<View>) : this(views, ViewDataBinding.mapBindings(null, views, 12, null, sViewsWithIds))

    init {
        this.selectButton.setTag(null)
        this.rootLayout.setTag(null)
        this.todayButton.setTag(null)
        this.eventsTitle.setTag(null)
        setRootTag(views)
        this.onTodayClickListener = ClickDispatcher(2, 3, this)
        this.onSelectClickListener = ClickDispatcher(1, 3, this)
        // Setting bit 4 makes the first pass bind the title and attach both listeners.
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun onClick(sourceId: Int) {
        // Ids 1 and 2 match the first arguments given to onSelectClickListener and
        // onTodayClickListener, and any other id is ignored. Both cases return early when no view
        // model is set.
        when (sourceId) {
            1 -> {
                val local13 = viewModel
                if ((local13 == null)) return
                // Clears the selected date and the search text, then posts the current non-null
                // selection to navigationMutable.
                local13.selectedDate.setValue("")
                local13.setSearchText("")
                val local10: Int? = local13.selectionMutable.value as Int?
                if (local10 != null) {
                    local13.navigationMutable.postValue(local10)
                }
            }


            2 -> {
                val local7 = viewModel
                if ((local7 == null)) return
                local7.loadEvents()
            }

        }
    }

    override fun setViewModel(viewModel: CalendarViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            // Bit 2 on its own makes the next pass re-read eventsLive from the new model, but it
            // does not reattach the listeners.
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == BR.viewModel) {
            setViewModel(variable as CalendarViewModel?)
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if ((dirtyFlags != 0L)) {
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var local3: String? = null
        var local10: Long
        // Reads and zeroes the bits under the lock, so bits set while this pass runs are kept for
        // the next pass.
        synchronized(this) {
            local10 = dirtyFlags
            dirtyFlags = 0L
        }
        val local2 = viewModel
        // Mask 7 matches any of the three bits, so every change re-registers slot 0 to the current
        // model's eventsLive and rewrites the title. A null model leaves the title null.
        if ((local10 and 7L) != 0L) {
            val eventsLive = local2?.eventsLive
            updateLiveDataRegistration(0, eventsLive)
            if (eventsLive != null) {
                local3 = eventsLive.value as String?
            }
        }
        // Listeners are attached only on bit 4, which is set by init and by invalidateAll.
        if (((local10 and 4L) != 0L)) {
            this.selectButton.setOnClickListener(this.onSelectClickListener)
            this.todayButton.setOnClickListener(this.onTodayClickListener)
        }
        if ((local10 and 7L) != 0L) {
            if ((ViewDataBinding.getBuildSdkInt() >= 4)) {
                this.eventsTitle.contentDescription = local3
            }
            TextViewBindingAdapter.setText(this.eventsTitle, local3)
        }
    }

    /**
     * Only slot 0 (eventsLive) with fieldId 0 marks bit 1 and returns true; every other case
     * returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        if ((localFieldId != 0)) {
            return false
        }
        if ((fieldId == 0)) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 1
                changed = true
            }
        }
        return changed
    }

    companion object {
        /**
         * Maps view ids to slots 4 to 11 of the array that mapBindings builds.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131363134, 4)
            sViewsWithIds.put(2131363136, 5)
            sViewsWithIds.put(2131363139, 6)
            sViewsWithIds.put(2131363135, 7)
            sViewsWithIds.put(2131363133, 8)
            sViewsWithIds.put(2131363138, 9)
            sViewsWithIds.put(2131363137, 10)
            sViewsWithIds.put(2131363387, 11)
        }
    }
}
