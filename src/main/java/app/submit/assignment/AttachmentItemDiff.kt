package app.submit.assignment

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.attachment.model.AttachmentUI

/** The submission's files: the same file by id, unchanged when equal. */
object AttachmentItemDiff : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as? AttachmentUI)?.id == (newItem as? AttachmentUI)?.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
