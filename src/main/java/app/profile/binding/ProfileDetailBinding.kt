package app.profile.binding

import livefeed.LiveFeedImagePagerAdapter
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.branelor.media.BR
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager2.widget.ViewPager2
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.tabs.TabLayout
import livefeedmodel.LiveFeedItem
import livefeedmodel.LiveFeedAttachment
import app.ui2.BlockHolder
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Data binding that puts a LiveFeedItem and a click handler onto a detail layout. The item
 * supplies the title, subtitle and description texts with their content descriptions, and its
 * attachments fill a ViewPager2 linked to a TabLayout indicator. Setters mark bits in dirtyFlags
 * under a lock and request a rebind. executeBindings then takes and clears those bits and redraws
 * only the parts they select.
 */
class ProfileDetailBinding(
    root: View,
    image: ImageView?,
    container: ConstraintLayout?,
    childIndicator: TabLayout?,
    imageAlt: TextView?,
    descriptionAlt: ExpandableTextView?,
    subtitleAlt: TextView?,
    viewPager: ViewPager2?
) : DetailBindingBase(root, image, container, childIndicator, imageAlt, descriptionAlt, subtitleAlt, viewPager) {

    // Bits 0x1 and 0x4 refresh the item texts; 0x2 (click function) also rebinds the images.
    private var dirtyFlags: Long = 0

    /**
     * Kept so the previous mediator can be detached before a new one is attached.
     */
    private var tabMediator: TabLayoutMediator? = null

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds))

    private constructor(root: View, views: Array<Any?>) : this(
        root,
        views[1] as ImageView,
        views[0] as ConstraintLayout,
        views[6] as TabLayout,
        views[2] as TextView,
        views[4] as ExpandableTextView,
        views[3] as TextView,
        views[5] as ViewPager2
    ) {
        // Clears the layout tags the views were found by; the view at index 6 is found through
        // sViewsWithIds instead.
        image.tag = null
        container.tag = null
        imageAlt.tag = null
        descriptionAlt.tag = null
        subtitleAlt.tag = null
        viewPager.tag = null
        setRootTag(root)
        // Schedules the first full bind.
        invalidateAll()
    }

    /**
     * Assigns rather than ORs, so a pending 0x2 is replaced, but images still rebind because 0x4
     * falls inside the 0x7 mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    /**
     * Returning false tells the caller this binding does not own the variable id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.item -> {
                item = variable as LiveFeedItem?
                invalidateAll()
            }
            BR.clickFunction -> setClickFunction(variable as BlockHolder?)
            else -> return false
        }
        return true
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Nothing is observed, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setClickFunction(clickFunction: BlockHolder?) {
        this.clickFunction = clickFunction
        synchronized(this) {
            // ORing keeps any pending item bits.
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.clickFunction)
        requestRebind()
    }

    override fun executeBindings() {
        var imageUrls: List<LiveFeedAttachment>? = null
        var bindingImages = false
        var item: LiveFeedItem? = null
        var title: String? = null
        var description: String? = null
        var subtitle: String? = null

        var dirtyFlags: Long
        // Taking and clearing the bits together means a setter that runs during binding schedules
        // another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val clickFunction = this.clickFunction
        item = this.item

        bindingImages = (dirtyFlags and 0x7L) != 0L

        if (bindingImages) {
            if (item != null) {
                imageUrls = item.attachments
            }

            // For example, flags 0x2 rebinds only the images and leaves the texts as they are.
            if ((dirtyFlags and 0x5L) != 0L) {
                if (item != null) {
                    subtitle = item.subtitle
                    title = item.title
                    description = item.description
                }
            }
        }

        if ((dirtyFlags and 0x5L) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                this.image.contentDescription = title
                this.imageAlt.contentDescription = title
                this.descriptionAlt.contentDescription = description
                this.subtitleAlt.contentDescription = subtitle
            }
            TextViewBindingAdapter.setText(this.imageAlt, title)
            // The expandable view is given an empty string in place of a missing description.
            this.descriptionAlt.setExpandableText(description.orEmpty())
            TextViewBindingAdapter.setText(this.subtitleAlt, subtitle)
        }

        // A null item leaves imageUrls null, so the pager and tabs stay as they were.
        if (bindingImages && imageUrls != null && clickFunction != null) {
            val viewpager = this.viewPager
            val tabs = this.childIndicator
            // Images are bound only once both item and clickFunction are set.
            val images = imageUrls
            val click = clickFunction
            // Zero images hides both views; one image shows the pager but hides the tabs.
            viewpager.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
            // Tabs only make sense with more than one image
            tabs.visibility = if (images.size <= 1) View.GONE else View.VISIBLE
            viewpager.adapter = LiveFeedImagePagerAdapter(viewpager.context, images, click)
            // Detaching first keeps two mediators from driving the same tabs.
            tabMediator?.detach()
            // The empty configure lambda leaves tab labels unset.
            tabMediator = TabLayoutMediator(tabs, viewpager) { _, _ -> }.also { it.attach() }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.title_alt, 6)
        }
    }
}
