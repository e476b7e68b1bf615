/*
 * Binds the timezone list screen, whose only bound behaviour is the save button's click listener.
 * Setting the viewModel variable sets the single dirty bit 0x2, and executeBindings then attaches
 * the click dispatcher. A click saves the selected time zone by collecting an update flow in the
 * view model's scope. Each emitted result is handed to handleTimezoneSelection. No field is
 * observed, so onFieldChange always reports no change.
 */
package app.settings.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.ui.listeners.ClickDispatcher
import app.media.settings.handleTimezoneSelection
import app.state.Resource
import callback.ClickListener
import app.extensions.isTrue
import auth.UpdateTimeZoneFlow
import com.branelor.media.BR
import com.branelor.media.settings.ui.TimezoneListViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class TimezoneListFragmentBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : AbstractTimezoneListBinding(
    view,
    bindings[1] as MaterialButton,  // btnSaveTimezone
    bindings[6] as RecyclerView,  // rvTimezones
    bindings[5] as TextInputEditText,  // searchInput
    bindings[3] as MaterialToolbar  // toolbar
), ClickListener {
    private var dirtyFlags: Long = -1L
    private val clickListener: ClickDispatcher

    /**
     * mapBindings fills a seven-slot array. Slot 0 is the root layout, and the other slots come
     * from viewIdIndex.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 7, null, viewIdIndex))

    init {
        this.button.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        clickListener = ClickDispatcher(1, 13, this)
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun onClick(in_: Int) {
        val model = viewModel ?: return

        val timezones = model.timezonesLiveData
        // Only saves when a timezone has been selected
        if (!timezones.value?.isNotEmpty().isTrue()) {
            return
        }
        // Only the first entry is used, which fits the single selection kept by the row binding's
        // click handling. A null time zone is sent as an empty string.
        val data = timezones.value?.firstOrNull()?.timeZone

        val repository = model.authRepository
        val fill = data ?: ""
        val updateFlow = UpdateTimeZoneFlow(repository, fill)

        // Wrapping the update flow lets onEach pass every emitted value, typed as Any?, to the
        // selection handler together with the chosen time zone.
        val llRepeat = flow<Any?> { updateFlow.collect(this) }

        val repeatLambda: suspend (Any?) -> Unit = { result -> model.handleTimezoneSelection(result as Resource<*>, data) }

        val keepalive = llRepeat.onEach(repeatLambda)

        // Collection runs in viewModelScope, so it ends when the view model is cleared. Each click
        // starts a separate collection.
        keepalive.launchIn(model.viewModelScope)
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Only init and invalidateAll set 0x2, so the listener is attached on the first bind and
        // again after each viewModel change.
        if ((dirtyFlags and 0x2L) != 0L) {
            this.button.setOnClickListener(clickListener)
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
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.viewModel -> {
                viewModel = variable as TimezoneListViewModel?
                invalidateAll()
            }
            else -> return false
        }
        return true
    }


    companion object {
        // View ids of the layout mapped to their binding indexes
        private val viewIdIndex = SparseIntArray().apply {
            put(2131361938, 2)
            put(2131363077, 3)
            put(2131363057, 4)
            put(2131363047, 5)
            put(2131362848, 6)
        }
    }
}
