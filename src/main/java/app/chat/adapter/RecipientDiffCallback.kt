package app.chat.adapter

import androidx.recyclerview.widget.DiffUtil
import com.branelor.chat.ui.models.RecipientUI

/**
 * Rows of RecipientAdapter compared as the shared item callback compares recipients (its view type
 * 3): by equality, for the item and for its contents.
 */
object RecipientDiffCallback : DiffUtil.ItemCallback<RecipientUI>() {
    override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
    override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
}
