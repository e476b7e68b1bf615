/*
 * Binds one staff list item to the StaffMemberUI held in the view model's errorMessage LiveData.
 * The constructor maps nine binding slots onto the ListItemBinding views. Dirty bits are set by
 * init, invalidateAll and LiveData changes. executeBindings consumes them and writes names,
 * department, phone, title, avatar and link into the views. It hides views whose text is empty.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import view.compat.ViewCompat as AvatarImages
import com.branelor.media.BR
import com.branelor.media.staff.ui.model.StaffMemberUI
import quarerio.QuareRioViewModel
import app.ui2.extractUrl

/**
 * Each slot from mapBindings is cast by index to the view ListItemBinding expects. Slot 0 is the
 * root layout and slot 8 is the RecyclerView.
 */
class StaffMemberItemBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : ListItemBinding(
    view, bindings[8] as RecyclerView, bindings[1] as ImageView,
    bindings[4] as TextView, bindings[3] as TextView, bindings[2] as TextView,
    bindings[6] as TextView, bindings[5] as TextView, bindings[7] as TextView
) {
    /**
     * Bit 0x1 marks a change in the observed LiveData and bit 0x4 marks a full invalidation. All
     * access goes through the lock on this object.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds))

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.avatar.setTag(null)
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.detailView.setTag(null)
        this.statusView.setTag(null)
        this.dateView.setTag(null)
        this.badgeView.setTag(null)
        setRootTag(view)
        synchronized(this) {
            // Setting the invalidation bit and then calling requestRebind schedules the first
            // executeBindings pass.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only LiveData in local slot 0 with field ID 0 sets bit 0x1 and returns true. Any other
     * change is ignored and triggers no rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    override fun executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next rebind.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var englishStaffVoiceOver: String? = null
        var staffName: String? = null
        var phoneNumber: String? = null
        var firstName: String? = null
        var staffDepartment: String? = null
        var linkUrl: String? = null
        var lastName: String? = null
        var avatarUrl: String? = null
        var staffTitle: String? = null
        var phoneEmpty = false
        var departmentEmpty = false
        var titleEmpty = false
        if ((dirtyFlags and 0x7L) != 0L) {
            val staffMember = viewModel?.errorMessage
            // Registering errorMessage in slot 0 routes its later changes through onFieldChange.
            // With no view model or a null value, every field stays null.
            updateLiveDataRegistration(0, staffMember)
            val mData: StaffMemberUI? = staffMember?.value as StaffMemberUI?
            if (mData != null) {
                staffName = mData.fullName
                phoneNumber = mData.phoneNumber
                firstName = mData.first
                staffDepartment = mData.department
                linkUrl = mData.link
                lastName = mData.last
                avatarUrl = mData.avatar
                staffTitle = mData.title
            }
            englishStaffVoiceOver = this.avatar.getResources().getString(2132017239, staffName)
            // A null string counts as not empty, so only an empty string hides its view. For
            // example, a phone number of "" hides statusView, while null leaves it visible with no
            // text.
            phoneEmpty = phoneNumber?.isEmpty() ?: false
            departmentEmpty = staffDepartment?.isEmpty() ?: false
            titleEmpty = staffTitle?.isEmpty() ?: false
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // The content description is set only when the level from getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.avatar.setContentDescription(englishStaffVoiceOver)
            }
            AvatarImages.loadInitialsImage(this.avatar, avatarUrl, firstName, lastName)
            // Visibility 8 hides the view without taking space, and 0 shows it.
            this.titleView.setVisibility(if (departmentEmpty) 8 else 0)
            TextViewBindingAdapter.setText(this.titleView, staffDepartment)
            TextViewBindingAdapter.setText(this.subtitleView, lastName)
            TextViewBindingAdapter.setText(this.detailView, firstName)
            this.statusView.setVisibility(if (phoneEmpty) 8 else 0)
            TextViewBindingAdapter.setText(this.statusView, phoneNumber)
            this.dateView.setVisibility(if (titleEmpty) 8 else 0)
            TextViewBindingAdapter.setText(this.dateView, staffTitle)
            val linkText = extractUrl(linkUrl)
            // Text is set only when the badge is a TextView but not a Button. Its visibility is
            // updated either way and hidden when extractUrl returns an empty string.
            if (this.badgeView !is Button && this.badgeView is TextView) {
                this.badgeView.setText(linkText)
            }
            this.badgeView.setVisibility(if (linkText.isEmpty()) 8 else 0)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Only the viewModel variable is accepted. Setting it invalidates every binding, and any other
     * ID returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.viewModel -> {
                viewModel = variable as QuareRioViewModel?
                invalidateAll()
            }
            else -> return false
        }
        return true
    }


    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().also { sViewsWithIds ->
            sViewsWithIds.put(2131362862, 8)
        }
    }
}
