package app.media.settings

import androidx.recyclerview.widget.DiffUtil
import presenter.ItemPresenter

/**
 * The time zone list's rows: fenranex.ItemDiffCallback's type 6 (ItemPresenter, same id, whole values compared) alone,
 * since ItemDiffCallback can't compile yet (NoteListUI, ContentItem and SubmissionHistoryUi stand nowhere in the tree).
 */
class TimezoneDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(itemOld: Any, itemNew: Any): Boolean =
        (itemOld as ItemPresenter).id == (itemNew as ItemPresenter).id

    override fun areContentsTheSame(itemOld: Any, itemNew: Any): Boolean =
        (itemOld as ItemPresenter) == (itemNew as ItemPresenter)
}
