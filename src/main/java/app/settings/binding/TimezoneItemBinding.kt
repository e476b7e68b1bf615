/*
 * Binds one row of the timezone list to a checked text view. The row shows its presenter's time
 * zone and is checked when the view model's selected list contains that presenter. Setting either
 * variable calls invalidateAll, while a change of the observed list marks only the checked state
 * dirty. executeBindings then redraws just the dirty parts. Clicking a row makes it the single
 * selection, or clears it when it is already selected.
 */
package app.settings.binding

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.listeners.ClickDispatcher
import callback.ClickListener
import com.branelor.media.BR
import com.branelor.media.settings.ui.TimezoneListViewModel
import presenter.ItemPresenter

class TimezoneItemBinding(view: View) : AbstractTimezoneItemBinding(
    view,
    ViewDataBinding.mapBindings(null, view, 1, null, null)[0] as AppCompatCheckedTextView
), ClickListener {
    /**
     * Dirty bits: 0x1 means the observed list changed and 0x8 means everything. Every mask in
     * executeBindings includes 0x8, so a full invalidation reruns all of its steps.
     */
    private var dirtyFlags: Long = -1L
    private val clickListener: ClickDispatcher

    init {
        this.checkedTextView.tag = null
        setRootTag(view)
        clickListener = ClickDispatcher(1, 13, this)
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    override fun onClick(v: Int) {
        val itemViewModel = viewModel ?: return

        val data = presenter!!

        val oldData = itemViewModel.timezonesLiveData.value
        val newData: List<ItemPresenter>? =

        when (oldData) {

            is MutableList<ItemPresenter> -> {
                // An unselected row replaces the whole selection, so at most one presenter stays
                // in the list. A selected row is removed, which leaves the list empty.
                if (!oldData.contains(data)) {
                    oldData.apply {
                        clear()
                        add(data)
                    }
                } else if (oldData.contains(data)) {
                    oldData.remove(data)
                }
                // The same list is changed in place and then posted to timezonesLiveState. A null
                // list, or one that is not a MutableList, leaves the click without effect.
                oldData
            }

            else -> return
        }
        itemViewModel.timezonesLiveState.postValue(newData)
    }
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during the bind
            // sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var checked = false
        val data = presenter
        var timeZone: String? = null
        val itemViewModel = viewModel
        if ((dirtyFlags and 0xaL) != 0L) {
            if (data != null) {
                timeZone = data.timeZone
            }
        }

        val timezonesLiveData = itemViewModel?.timezonesLiveData

        if ((dirtyFlags and 0xfL) != 0L) {
            // Registers the list under local field id 0, which is the id onFieldChange turns into
            // dirty bit 0x1.
            this.updateLiveDataRegistration(0, timezonesLiveData)
            var timezones: List<ItemPresenter>? = null
            if (timezonesLiveData != null) {
                timezones = timezonesLiveData.value
            }
            if (timezones != null) {
                checked = timezones.contains(data)
            }
        }
        if ((dirtyFlags and 0xfL) != 0L) {
            this.checkedTextView.setChecked(checked)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            this.checkedTextView.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 0xaL) != 0L) {
            TextViewBindingAdapter.setText(this.checkedTextView, timeZone)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, object_: Any?, v: Int): Boolean {
        val flag = true
        when (localFieldId) {
            0 -> {
                // Only a change notification with v of 0 marks the row dirty; any other value is
                // ignored.
                if (v != 0) {
                    return false
                }
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return flag
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.presenter -> {
                presenter = variable as ItemPresenter?
                invalidateAll()
            }
            BR.viewModel -> {
                viewModel = variable as TimezoneListViewModel?
                invalidateAll()
            }
            else -> return false
        }
        return true
    }
}
