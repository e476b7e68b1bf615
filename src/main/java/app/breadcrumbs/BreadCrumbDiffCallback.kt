/*
 * Diffs the adapter's current items, treated as the old list, against a new list. Whole crumbs
 * must be equal for the same item, matching tags are enough for the same contents, and null items
 * counts as size 0.
 */
package app.breadcrumbs

import androidx.recyclerview.widget.DiffUtil
import app.extensions.orZero

class BreadCrumbDiffCallback(val adapter: BreadCrumbAdapter, val newList: List<BreadCrumb>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items?.get(oldItemPosition) == newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.items?.get(oldItemPosition)?.tag == newList[newItemPosition].tag
    }

    override fun getOldListSize() = adapter.items?.size.orZero()

    override fun getNewListSize() = newList.size
}
