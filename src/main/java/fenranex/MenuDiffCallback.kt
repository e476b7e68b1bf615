package fenranex

import androidx.recyclerview.widget.DiffUtil
import schools.DiningHeaderInfo

/**
 * The sections menu's rows: [ItemDiffCallback]'s type 1 (DiningHeaderInfo) alone, since
 * ItemDiffCallback can't compile yet (ItemPresenter, NoteListUI, ContentItem and SubmissionHistoryUi
 * stand nowhere in the tree). Callers move to ItemDiffCallback(1) when it does.
 */
class MenuDiffCallback(val type: Int) : DiffUtil.ItemCallback<DiningHeaderInfo>() {
    override fun areItemsTheSame(itemOld: DiningHeaderInfo, itemNew: DiningHeaderInfo): Boolean = itemOld.id == itemNew.id

    override fun areContentsTheSame(itemOld: DiningHeaderInfo, itemNew: DiningHeaderInfo): Boolean = itemOld == itemNew
}
