package t9

import androidx.recyclerview.widget.DiffUtil
import app.rooms.streams.model.StreamUiModel

/**
 * The stream list's comparison, as the shared item callback does it for stream posts (its type
 * 12): the same post by id, unchanged when equal and shown in the same language.
 */
class StreamsDiffCallback : DiffUtil.ItemCallback<StreamUiModel>() {
    override fun areItemsTheSame(oldItem: StreamUiModel, newItem: StreamUiModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: StreamUiModel, newItem: StreamUiModel): Boolean =
        oldItem == newItem && oldItem.isTranslated == newItem.isTranslated
}
