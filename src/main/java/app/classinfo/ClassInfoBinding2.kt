/*
 * Binds a ClassInfoViewModel to the screen: error and loading LiveData drive the visibility of
 * errorView and container, the title is wrapped in styled HTML and loaded into titleWebView, and
 * that view shows only for a non-empty title that passes the teachers check. Observers and setters
 * OR bits into mDirtyFlags under the object lock (0x1 error, 0x2 loading, 0x4 teachers, 0x8 title,
 * 0x10 view model, 0x20 everything). executeBindings takes and clears those bits in one locked
 * step, then recomputes only the outputs whose masks intersect them.
 */
package app.classinfo

import android.text.TextUtils
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui2.resolveThemeColor
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import com.branelor.app.BR
import com.google.android.material.textview.MaterialTextView

/**
 * Slots come from mapBindings: 0 is the root, 1 the container, 2 the WebView, 3 the progress view,
 * and 6, 8 and 9 are the text, list and image views passed to the superclass.
 */
class ClassInfoBinding2 private constructor(
    view: View,
    bindings: Array<Any?>
) : ClassInfoBinding(
    view,
    bindings.get(9) as AppCompatImageView,
    bindings.get(8) as RecyclerView,
    bindings.get(6) as MaterialTextView,
    bindings.get(3) as WaitListProgress,
    bindings.get(2) as WebView
) {

    /**
     * mapBindings fills 10 slots; sViewsWithIds places views found only by id into slots 4 to 9.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds))

    val container: LinearLayout = bindings.get(1) as LinearLayout
    var mDirtyFlags: Long

    init {
        this.mDirtyFlags = -1L
        val coordinatorLayout = bindings.get(0) as CoordinatorLayout
        coordinatorLayout.tag = null
        this.container.tag = null
        this.errorView.tag = null
        this.titleWebView.tag = null
        setRootTag(view)
        // 0x20 marks every binding as dirty so the first pass binds all views
        synchronized(this) {
            this.mDirtyFlags = 0x20
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x20 set in init.
            return if (this.mDirtyFlags != 0L) true else false
        }
    }

    public override fun executeBindings() {
        var j: Long
        val hasTeachers: Boolean
        val booleanValueError: Boolean?
        val booleanValueLoading: Boolean?
        val TextUtilsisEmptyTitle: Boolean
        val ClassInfoViewModelString: String?
        val ClassInfoViewModelListTeacher: List<*>?
        val titleVisible: Boolean
        synchronized(this) {
            j = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val classInfoViewModel: ClassInfoViewModel? = this.mViewModel
        // Nothing is read when no bit from 0x1 to 0x20 is set; a null view model makes every
        // LiveData and value null.
        if ((j and 0x3FL) != 0L) {
            // Mask 0x31 reacts to an error change, a new view model or a full rebind.
            if ((j and 0x31L) != 0L) {
                val mutableLiveData1 = classInfoViewModel?.error
                // Observes local field 0, so changes come back through onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, mutableLiveData1)
                booleanValueError = if (mutableLiveData1 != null) mutableLiveData1.value as Boolean? else null
            } else {
                booleanValueError = null
            }
            // Mask 0x32 reacts to a loading change, a new view model or a full rebind.
            if ((j and 0x32L) != 0L) {
                val mutableLiveData2 = classInfoViewModel?.loading
                updateLiveDataRegistration(1, mutableLiveData2)
                booleanValueLoading = if (mutableLiveData2 != null) mutableLiveData2.value as Boolean? else null
            } else {
                booleanValueLoading = null
            }
            // Mask 0x3C includes the teachers bit because title visibility depends on the teachers
            // list as well as the title.
            if ((j and 0x3CL) != 0L) {
                val StringTitle = classInfoViewModel?.title
                updateLiveDataRegistration(3, StringTitle)
                ClassInfoViewModelString = if (StringTitle != null) StringTitle.value as String? else null
                TextUtilsisEmptyTitle = !TextUtils.isEmpty(ClassInfoViewModelString)
                if ((j and 0x3CL) != 0L) {
                    // 0x80 records a non-empty title; teachers are read below only when it is set.
                    j = if (TextUtilsisEmptyTitle) j or 0x80L else j or 0x40L
                }
            } else {
                ClassInfoViewModelString = null
                TextUtilsisEmptyTitle = false
            }
        } else {
            ClassInfoViewModelString = null
            TextUtilsisEmptyTitle = false
            booleanValueError = null
            booleanValueLoading = null
        }
        if ((j and 0x80L) != 0L) {
            val mutableLiveData3 = classInfoViewModel?.teachers
            updateLiveDataRegistration(2, mutableLiveData3)
            ClassInfoViewModelListTeacher = if (mutableLiveData3 != null) mutableLiveData3.value as List<*>? else null
            // A null list or missing LiveData yields true; only an empty list yields false.
            hasTeachers = !(ClassInfoViewModelListTeacher?.isEmpty() ?: false)
        } else {
            hasTeachers = false
        }
        val titleFlags = j and 0x3CL
        // Example: a teachers-only change gives j = 0x4; the title is re-read, 0x80 is set if it
        // is non-empty, and visibility is updated, but 0x38 misses, so the WebView is not
        // reloaded.
        if (titleFlags != 0L && TextUtilsisEmptyTitle) {
            titleVisible = hasTeachers
        } else {
            titleVisible = false
        }
        if ((j and 0x32L) != 0L) {
            adapters.BindingAdapters.setVisible(this.container, booleanValueLoading)
        }
        if ((j and 0x31L) != 0L) {
            adapters.BindingAdapters.setVisible(this.errorView, booleanValueError)
        }
        if ((j and 0x38L) != 0L) {
            val titleWebView = this.titleWebView
            val context = titleWebView.context
            val colorValue = context.resolveThemeColor(android.R.attr.colorPrimary)
            // Drops the alpha byte so the value can be used as a CSS color
            val substring = Integer.toHexString(colorValue).substring(2)
            val color = "<html><head><style> a { color: #$substring !important; overflow-wrap: break-word;} img { max-width:100%; height:auto !important; width:auto !important;} </style></head><body> " + ClassInfoViewModelString + " </body></html>"
            // The HTML is base64-encoded, matching the "base64" encoding argument given to
            // loadData.
            val encodeToString = Base64.encodeToString(color.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            titleWebView.loadData(encodeToString, "text/html", "base64")
        }
        if (titleFlags != 0L) {
            adapters.BindingAdapters.setVisible(this.titleWebView, titleVisible)
        }
    }

    /**
     * Local field ids 0–3 match the registrations in executeBindings. Only fieldId 0 marks a flag and
     * returns true.
     */
    override fun onFieldChange(
        localFieldId: Int,
        obj: Any?,
        fieldId: Int
    ): Boolean {
        // Local ids 0 to 3 set bits 0x1, 0x2, 0x4 and 0x8 respectively.
        when (localFieldId) {
            0 -> {
                return onChangeLiveDataError(fieldId)
            }
            1 -> {
                return onChangeLiveDataLoading(fieldId)
            }
            2 -> {
                return onChangeLiveDataTeachers(fieldId)
            }
            3 -> {
                if (fieldId != 0) {
                    return false
                }
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x8L }
                return true
            }
            else -> return false
        }
    }

    fun onChangeLiveDataError(
        i: Int
    ): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x1L }
        return true
    }

    fun onChangeLiveDataLoading(
        i: Int
    ): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x2L }
        return true
    }

    fun onChangeLiveDataTeachers(
        i: Int
    ): Boolean {
        if (i != 0) {
            return false
        }
        synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 0x4L }
        return true
    }

    override fun setViewModel(viewModel: ClassInfoViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // 0x10 lies inside every mask in executeBindings, so a new view model recomputes all
            // outputs.
            this.mDirtyFlags = this.mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only BR.viewModel is accepted; a value of another type throws ClassCastException in the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel(variable as ClassInfoViewModel?)
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending bits with the all-outputs bit.
            this.mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps layout view ids to binding slots 4 to 9 for mapBindings.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(0x7F0A0505, 4)
            sViewsWithIds.put(0x7F0A0607, 5)
            sViewsWithIds.put(0x7F0A0545, 6)
            sViewsWithIds.put(0x7F0A043D, 7)
            sViewsWithIds.put(0x7F0A0432, 8)
            sViewsWithIds.put(0x7F0A0292, 9)
        }
    }
}
