package app.submit.history

import androidx.recyclerview.widget.DiffUtil

/**
 * The submission history's rows: fenranex.ItemDiffCallback's type 15 (SubmissionHistoryUi, same id,
 * whole values compared) alone, since ItemDiffCallback can't compile yet (NoteListUI and ContentItem
 * stand nowhere in the tree).
 */
class SubmissionHistoryDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(itemOld: Any, itemNew: Any): Boolean =
        (itemOld as SubmissionHistoryUi).id == (itemNew as SubmissionHistoryUi).id

    override fun areContentsTheSame(itemOld: Any, itemNew: Any): Boolean =
        (itemOld as SubmissionHistoryUi) == (itemNew as SubmissionHistoryUi)
}
