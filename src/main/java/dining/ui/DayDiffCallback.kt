package dining.ui

import androidx.recyclerview.widget.DiffUtil
import items.AlertItem

/**
 * The dining menu's day rows, compared as ItemDiffCallback compares its rows (same id, then equal
 * values); ItemDiffCallback can't compile yet (several of its item types stand nowhere in the tree).
 */
class DayDiffCallback(val type: Int) : DiffUtil.ItemCallback<AlertItem>() {
    override fun areItemsTheSame(itemOld: AlertItem, itemNew: AlertItem): Boolean = itemOld.id == itemNew.id

    override fun areContentsTheSame(itemOld: AlertItem, itemNew: AlertItem): Boolean = itemOld == itemNew
}
