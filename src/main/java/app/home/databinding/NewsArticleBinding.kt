/*
 * Binds one news row's root layout, icon and label to a HomeValsaLinUI item and a HomeViewModel.
 * setVariable stores either one and calls invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings then takes and clears the dirty flags under a lock, copies
 * the item's author and content into the two content descriptions, and attaches the click
 * dispatcher to the root layout. A tap reaches onClick, which builds a NewsUI from the item and
 * asks the view model to navigate.
 */
package app.home.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.home.model2.HomeValsaLinUI
import com.branelor.media.BR
import com.branelor.media.home.ui.HomeViewModel
import com.branelor.media.news.ui.model.NewsUI
import app.ui.listeners.ClickDispatcher
import clicks.ClickHandler
import home.HomeToNewsDetailsAction

class NewsArticleBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : AbstractMediaRowBinding(
    root,
    bindings[0] as ConstraintLayout,
    bindings[1] as ImageView,
    bindings[2] as TextView
), ClickHandler {
    private var dirtyFlags: Long
    private val onClickListener: ClickDispatcher = ClickDispatcher(1, 11, this)

    constructor(root: View) : this(root, mapBindings(root))

    override fun executeBindings() {
        var author21: String? = null
        var content1: String? = null
        var cachedDirtyFlags = 0L
        // The copy and the reset happen under the same lock that invalidateAll and
        // hasPendingBindings use. A rebind requested during this pass therefore sets fresh flags
        // instead of being lost.
        synchronized(this) {
            cachedDirtyFlags = dirtyFlags
            dirtyFlags = 0
        }
        val newsItem: HomeValsaLinUI? = `item`
        // Example: after invalidateAll the flags are 4, and 4 and 5 gives 4, so the item's fields
        // are read. The descriptions are written only when the build SDK level is also at least 4.
        val dirtyFlagsHasDataBinding = ((cachedDirtyFlags and 5) != 0L)
        val dirtyFlagsAuthorSdkInt = ((cachedDirtyFlags and 5) != 0L && ViewDataBinding.getBuildSdkInt() >= 4)
        if (dirtyFlagsHasDataBinding) {
            if (newsItem != null) {
                author21 = newsItem.author
                content1 = newsItem.content
            }
        }
        if ((cachedDirtyFlags and 4) != 0L) {
            // api listener
            this.rootLayout.setOnClickListener(this.onClickListener)
        }
        if (dirtyFlagsAuthorSdkInt) {
            this.iconView.contentDescription = author21

            // api target 4

            this.labelView.contentDescription = content1
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, localFieldInt: Int): Boolean {
        return false
    }

    override fun onClick(itemPosition: Int) {
        val item = this.`item`
        val newsViewModel: HomeViewModel? = this.viewModel
        if (newsViewModel != null) {
            val permalink = item!!.id

            val link = item.link
            val media_url_list = item.galleryImages.map { it.url }
            val title = item.title
            val content = item.content
            val contentText = item.contentText
            val timeAgo = item.timeAgo
            val author2 = item.author
            val authorAvatar = item.authorAvatar
            val coverImage = item.coverImage

            // NewsUI takes the fields by position, with the item id first and the gallery image
            // URLs last.
            val newsUI = NewsUI(
                permalink,
                title,
                content,
                contentText,
                timeAgo,
                author2,
                authorAvatar,
                coverImage,
                link,
                media_url_list
            )
            newsViewModel.navigate(HomeToNewsDetailsAction(newsUI))
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // The value 4 matches both masks in executeBindings, so the next pass reads the item
            // again and attaches the listener again.
            dirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * Any variable id other than viewModel or item returns false, and nothing is stored for it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.viewModel -> {
                viewModel = variable as HomeViewModel?
                invalidateAll()
            }
            BR.item -> {
                item = variable as HomeValsaLinUI?
                invalidateAll()
            }
            else -> return false
        }
        return true
    }


    companion object {
        private fun mapBindings(root: View): Array<Any?> {
            // The 3 is the count of bound views. The private constructor casts indices 0 to 2 of
            // the result to the root layout, the icon and the label.
            val bindings = ViewDataBinding.mapBindings(null, root, 3, null, null)
            return bindings
        }
    }

    init {
        this.dirtyFlags = -1
        this.rootLayout.tag = null
        this.iconView.tag = null
        this.labelView.tag = null
        setRootTag(root)
        synchronized(this) {
            dirtyFlags = 4
        }
        requestRebind()
    }
}
