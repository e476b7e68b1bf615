/*
 * Binds a document's detail screen to the view model's documentDetailState LiveData.
 * executeBindings reads the current DocumentDetail and its Owner, derives texts, resource strings
 * and visibility flags, and sets them on the toolbar, text views and image views. A bit mask in
 * mDirtyFlags, guarded by synchronized(this), records what changed: init and invalidateAll set bit
 * 3, and a LiveData change sets bit 0 through onFieldChange. The LiveData observer is registered
 * inside executeBindings, so changes are noticed only after the first binding pass has run.
 */
package app.documents.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import android.text.TextUtils
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapters
import com.branelor.materials.documents.ui.DocumentDetailsViewModel
import com.branelor.materials.documents.ui.models.DocumentDetail
import com.branelor.materials.documents.ui.models.Owner
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class DocumentDetailBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : DocumentDetailBindingBase(root,
    bindings[12] as MaterialTextView,
    bindings[4] as AppCompatImageView,
    bindings[8] as AppCompatImageView,
    bindings[10] as MaterialTextView,
    bindings[3] as MaterialTextView,
    bindings[7] as MaterialTextView,
    bindings[2] as MaterialTextView,
    bindings[11] as MaterialTextView,
    bindings[1] as MaterialToolbar,
    bindings[6] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[9] as MaterialTextView
    ) {

    /**
     * mapBindings fills 21 slots. The primary constructor casts slots 1 to 12 to the base class's
     * views, and init uses slot 0 as the root layout.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 21, null, sViewsWithIds))

    /**
     * Holds pending-change bits and is read and written only under synchronized(this). It starts
     * at -1, with every bit set, until init narrows it to 8.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    /**
     * Clears the tag that mapBindings used to find each bound view, then tags the root with this
     * binding and schedules the first executeBindings with bit 3 set.
     */
    init {
        createdAtText.setTag(null)
        ownerAvatar.setTag(null)
        groupsIcon.setTag(null)
        sizeLabel.setTag(null)
        sectionTitle.setTag(null)
        groupsLabel.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        nameText.setTag(null)
        sizeText.setTag(null)
        toolbar.setTag(null)
        ownerEmailText.setTag(null)
        ownerNameText.setTag(null)
        groupsText.setTag(null)
        setRootTag(root)
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    /**
     * Stays true until executeBindings takes the flags, so a change that lands during a pass keeps
     * it true for the next pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in executeBindings,
     * and any other slot is ignored. Returning true lets the base class schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
            return onChangeViewModelDocumentDetailState(obj as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelDocumentDetailState(
        viewModelDocumentDetailState: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        // The LiveData listener reports fieldId 0. Bit 0 lies inside the 0xd mask, so the next
        // pass rereads the detail.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1.toLong()
            }
            return true
        }
        return false
    }

    /**
     * Copies and zeroes the flags under the lock, so an update that arrives while views are being
     * set marks a new pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags = 0.toLong()
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model: DocumentDetailsViewModel? = viewModel
        // 0xd covers bits 0, 2 and 3, so either a new LiveData value (1) or a full invalidation
        // (8) rereads the detail. For example, flags 8 give 8 and 0xd = 8, which is non-zero.
        val detailFlags = dirtyFlags and 0xdL
        var detail: DocumentDetail? = null
        var createdAt: String? = null
        var avatar: String? = null
        var documentName: String? = null
        var size: String? = null
        var email: String? = null
        var toolbarTitle: String? = null
        var ownerName: String? = null
        var sizeLabelText: String? = null
        var hasGroups = false
        var hasOwnerName = false
        var hasOwnerEmail = false
        var showAvatar = false
        var groups: String? = null
        if (detailFlags != 0L) {
            // Re-registered on every such pass so the observer follows whatever LiveData the
            // current viewModel exposes. With a null viewModel, null is registered and every
            // derived value stays null or false.
            val documentDetailState = model?.documentDetailState
            updateLiveDataRegistration(0, documentDetailState)
            detail = documentDetailState?.value as DocumentDetail?
            val owner: Owner?
            val folder: Boolean
            // A null detail leaves all texts null and folder false, so the non-folder label and
            // title resources are used.
            if (detail != null) {
                owner = detail.owner
                size = detail.size
                createdAt = detail.createdAt
                folder = detail.isFolder
                documentName = detail.name
                groups = detail.groups
            } else {
                folder = false
                owner = null
            }
            if (detailFlags != 0L) {
                dirtyFlags = dirtyFlags or if (folder) 160L else 80L
            }
            if (owner != null) {
                ownerName = owner.name
                avatar = owner.avatar
                email = owner.email
            }
            // The folder flag picks one of two resources for the size label and one of two for the
            // toolbar title.
            sizeLabelText = if (folder) sizeLabel.resources.getString(2132017510) else sizeLabel.resources.getString(2132017488)
            toolbarTitle = toolbar.resources.getString(if (folder) 2132017511 else 2132017489)
            // Only an empty string counts as empty: null groups leave hasGroups true, while ""
            // makes it false. The owner name and email follow the same rule.
            val groupsEmpty = if (groups != null) groups.isEmpty() else false
            val ownerNameEmpty = if (ownerName != null) ownerName.isEmpty() else false
            hasGroups = !groupsEmpty
            val emailEmpty = if (email != null) email.isEmpty() else false
            hasOwnerName = !ownerNameEmpty
            hasOwnerEmail = !emailEmpty
            // The avatar shows only when both the name and the email pass that check. For example,
            // a name with an email of "" hides it.
            showAvatar = hasOwnerEmail and hasOwnerName
        }
        if ((0xdL and dirtyFlags) != 0L) {
            TextBindingAdapters.setText(createdAtText, createdAt)
            adapters.BindingAdapters.setVisible(ownerAvatar, showAvatar)
            adapters.BindingAdapters.loadImage(ownerAvatar, avatar)
            adapters.BindingAdapters.setVisible(groupsIcon, hasGroups)
            TextBindingAdapters.setText(sizeLabel, sizeLabelText)
            val labelView: View? = sizeLabel
            if (labelView != null) {
                // Visibility 8 (View.GONE) hides the label when the mimeType is "link", and 0
                // (View.VISIBLE) shows it otherwise, including when detail is null.
                labelView.visibility = if (detail?.mimeType == "link") 8 else 0
            }
            adapters.BindingAdapters.setVisible(groupsLabel, hasGroups)
            TextBindingAdapters.setText(nameText, documentName)
            TextBindingAdapters.setText(sizeText, size)
            val sizeView: View? = sizeText
            if (sizeView != null) {
                sizeView.visibility = if (detail?.mimeType == "link") 8 else 0
            }
            toolbar.title = toolbarTitle
            adapters.BindingAdapters.setVisible(ownerEmailText, hasOwnerEmail)
            TextBindingAdapters.setText(ownerEmailText, email)
            adapters.BindingAdapters.setVisible(ownerNameText, hasOwnerName)
            TextBindingAdapters.setText(ownerNameText, ownerName)
            adapters.BindingAdapters.setVisible(groupsText, hasGroups)
            TextBindingAdapters.setText(groupsText, groups)
        }
        // 0xa covers bits 1 and 3. Of the bits this class sets, only a full invalidation (8)
        // reaches this block, and a LiveData change (1) does not.
        if ((dirtyFlags and 0xaL) != 0L) {
            // The title comes from a string resource read through the view's context, and the text
            // is set to null when there is no context.
            val tv: MaterialTextView? = sectionTitle
            if (tv != null) {
                val title: String?
                if (TextUtils.isEmpty(null)) {
                    val context = tv.context
                    title = if (context != null) context.getString(2132018142) else null
                } else if ("" == "forms") {
                    val context = tv.context
                    title = if (context != null) context.getString(2132017368) else null
                } else {
                    val context = tv.context
                    title = if (context != null) context.getString(2132018142) else null
                }
                tv.setText(title)
            }
        }
    }

    /**
     * Sets bit 3, which lies in both masks, so the next pass rebinds every view just as after
     * init.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }


    /**
     * sViewsWithIds is shared by every instance and is filled once, before any secondary
     * constructor passes it to mapBindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Maps view ids to slots 13 to 20 so mapBindings places id-only views after the
            // bound ones.
            sViewsWithIds.put(2131361938, 13)
            sViewsWithIds.put(2131362151, 14)
            sViewsWithIds.put(2131362513, 15)
            sViewsWithIds.put(2131362512, 16)
            sViewsWithIds.put(2131362514, 17)
            sViewsWithIds.put(2131362871, 18)
            sViewsWithIds.put(2131362511, 19)
            sViewsWithIds.put(2131362166, 20)
        }
    }
}
