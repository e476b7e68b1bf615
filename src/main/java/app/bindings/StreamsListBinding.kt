/*
 * Binds the stream list screen's header texts and a banner to StreamsViewModel. setViewModel sets
 * bit 0x8. Observers that executeBindings registers on the view model's notifications LiveData,
 * auth StateFlow and current-tab LiveData set bits 0x1, 0x2 and 0x4 through onFieldChange.
 * executeBindings clears the bits, re-registers each source whose own bit or the view-model or
 * full-rebind bit is set, and updates only the matching views. Those views are the banner's
 * visibility, a title chosen by the guardian flag and a subtitle chosen by the selected tab.
 */
package app.bindings

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.app.BR
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import model.StreamListType

class StreamsListBinding private constructor(
    root: View,
    bindings: Array<Any?>,
) : StreamsTabsBinding(
    /* root = */ root,
    /* addAnnouncementChip = */ bindings[12] as Chip,
    /* addStreamPin = */ bindings[16] as ImageView,
    /* emptyList = */ bindings[11] as PermissionEmbedded,
    /* includeStreamUpdateLoadingProgressBar = */ bindings[15] as WaitProgress,
    /* recyclerStream = */ bindings[13] as RecyclerView,
    /* refreshStreams = */ bindings[9] as SwipeRefreshLayout,
    /* tabList = */ bindings[8] as TabLayout,
    /* textAddText = */ bindings[7] as MaterialTextView,
    /* textTitle = */ bindings[1] as MaterialTextView,
    /* waitOnRefresh = */ bindings[14] as WaitListProgress,
) {

    /**
     * Maps the layout into 17 slots, indexes 0 to 16, which the casts above and in init read back.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 17, null, sViewsWithIds))

    /**
     * Bits of pending work: 0x1 notifications, 0x2 auth state, 0x4 tab, 0x8 a new view model and
     * 0x10 a full rebind.
     */
    private var mDirtyFlags = -1L
    private val mboundView2: LinearLayout
    private val mboundView3: TextView

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.tag = null
        mboundView3 = bindings[3] as TextView
        mboundView3.tag = null
        subtitleText.tag = null
        setRootTag(root)
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so the first pass binds all three
            // groups.
            mDirtyFlags = 0x10L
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

    /**
     * localFieldId is the slot a source was registered under in executeBindings: 0 for
     * notifications, 1 for auth state and 2 for the tab. Only fieldId 0 sets a bit, and returning
     * true tells the framework that a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelNotificationsLiveData(fieldId)
            }
            1 -> {
                return onChangeViewModelAuthStateFlow(fieldId)
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    private fun onChangeViewModelNotificationsLiveData(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelAuthStateFlow(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelTabSelectionValue: StreamListType? = null
        var titleText: String? = null
        var viewNotificationsLiveDataValueIsEmpty = false

        // 0x1f covers all five bits. Each inner mask is its own source bit plus 0x8 and 0x10, so a
        // new view model or a full rebind refreshes every group. For example, a tab change alone
        // sets 0x4, and only the 0x1c group runs.
        if ((dirtyFlags and 0x1fL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                val viewModelNotificationsLiveData = viewModel?.notificationsLiveData
                // Registering in slot 0 moves the observer to the current view model's LiveData,
                // so later values come back through onFieldChange with localFieldId 0 and set 0x1.
                updateLiveDataRegistration(0, viewModelNotificationsLiveData)
                val notifications = viewModelNotificationsLiveData?.value
                // A missing view model or a null value counts as not eligible.
                viewNotificationsLiveDataValueIsEmpty = notifications ?: false
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val viewModelAuthStateFlow = viewModel?.authStateFlow
                // The StateFlow is registered in slot 1, which matches the onFieldChange case that
                // sets 0x2.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelAuthStateFlow)
                val viewModelAuthStateFlowValueIsGuardian = viewModelAuthStateFlow?.value?.isGuardian ?: false
                if ((dirtyFlags and 0x1aL) != 0L) {
                    if (viewModelAuthStateFlowValueIsGuardian) {
                        dirtyFlags = dirtyFlags or 0x40L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                }
                // Guardians and other users get different title strings.
                titleText = if (viewModelAuthStateFlowValueIsGuardian) {
                    mboundView3.resources.getString(2132018087)
                } else {
                    mboundView3.resources.getString(2132017813)
                }
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val viewModelTabSelection = viewModel?.currentTab
                // Slot 2 matches the onFieldChange case that sets 0x4.
                updateLiveDataRegistration(2, viewModelTabSelection)
                viewModelTabSelectionValue = viewModelTabSelection?.value
            }
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            // The flag holds the notifications value itself, not an emptiness test, so the banner
            // is visible when that value is true.
            adapters.BindingAdapters.setVisible(mboundView2, viewNotificationsLiveDataValueIsEmpty)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(mboundView3, titleText)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            val listType = viewModelTabSelectionValue!!
            // Each tab ordinal from 0 to 2 has its own subtitle string.
            subtitleText.text = when (listType.ordinal) {
                0 -> subtitleText.resources.getText(2132017837)
                1 -> subtitleText.resources.getText(2132017814)
                2 -> subtitleText.resources.getText(2132017440)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * A new view model sets 0x8, so the next pass re-registers all three sources on the new
     * instance.
     */
    override fun setViewModel(viewModel: StreamsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // viewModel is the only variable this layout accepts; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel(variable as StreamsViewModel?)
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x10, which every mask covers, so the next pass rebinds
            // everything.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps layout view ids to the slots 4 to 16 that mapBindings fills for them.
         */
        private val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(2131361938, 4)
            sViewsWithIds.put(2131362119, 5)
            sViewsWithIds.put(2131363335, 6)
            sViewsWithIds.put(2131363315, 7)
            sViewsWithIds.put(2131362995, 8)
            sViewsWithIds.put(2131362950, 9)
            sViewsWithIds.put(2131362152, 10)
            sViewsWithIds.put(2131362679, 11)
            sViewsWithIds.put(2131362005, 12)
            sViewsWithIds.put(2131362864, 13)
            sViewsWithIds.put(2131363406, 14)
            sViewsWithIds.put(2131362767, 15)
            sViewsWithIds.put(2131362447, 16)
        }
    }

}
