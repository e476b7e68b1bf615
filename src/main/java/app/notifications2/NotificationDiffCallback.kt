package app.notifications2

import androidx.recyclerview.widget.DiffUtil
import notifications.NotificationModel

/**
 * The notifications inbox's rows: fenranex.ItemDiffCallback's type 3 (NotificationModel, whole
 * values compared) alone, since ItemDiffCallback can't compile yet (ItemPresenter, NoteListUI,
 * ContentItem and SubmissionHistoryUi stand nowhere in the tree).
 */
class NotificationDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(itemOld: Any, itemNew: Any): Boolean =
        (itemOld as NotificationModel) == (itemNew as NotificationModel)

    override fun areContentsTheSame(itemOld: Any, itemNew: Any): Boolean =
        (itemOld as NotificationModel) == (itemNew as NotificationModel)
}
