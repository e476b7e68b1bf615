package behavior.diff

import androidx.recyclerview.widget.DiffUtil
import com.branelor.pbis.behavior.model.NoteEntryUI
import com.branelor.pbis.behavior.model.NoteUI
import uimodels.RewardUI

/**
 * The activity log's and the rewards' item callback (types 8 and 10 of the shared one,
 * fenranex.ItemDiffCallback, whose content checks pass every pair with the same id): rows are the
 * same item when their ids match and unchanged when they are equal.
 */
class ItemDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    private fun idOf(item: Any): String = when (type) {
        8 -> (item as NoteEntryUI).id
        9 -> (item as NoteUI).id
        else -> (item as RewardUI).id
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = idOf(oldItem) == idOf(newItem)

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
