package app.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.branelor.forms.ui.models.FormItemUI
import app.feed.model.FeedItem as LiveFeedItem

/**
 * One item callback shared by several lists; [viewType] selects how items are compared. The
 * country codes' viewType 0 stands in [CountryCodeDiffCallback].
 */
class ItemDiffCallback(val viewType: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Every branch casts both items to the type its viewType expects, so a list must only hold
     * that one type. Any other item throws ClassCastException rather than returning false.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any viewType not listed below falls to the else branch and is treated as a CalendarDay
        // list.
        val result: Boolean = when (viewType) {
            16 -> {
                oldItem as FormItemUI == newItem as FormItemUI
            }

            22 -> {
                oldItem as LiveFeedItem == newItem as LiveFeedItem
            }

            else -> throw IllegalStateException("viewType $viewType: its lists are not in the build yet")
        }

        return result
    }

    /**
     * Uses the same viewType numbering as areItemsTheSame. Both switches must stay in step, or the
     * casts below throw.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            16 -> {
                val oldForm = oldItem as FormItemUI
                val newFrom = newItem as FormItemUI
                oldForm.id == newFrom.id
            }

            22 -> {
                val oldEntity = oldItem as LiveFeedItem
                val newEntity = newItem as LiveFeedItem
                oldEntity.id == newEntity.id
            }

            else -> throw IllegalStateException("viewType $viewType: its lists are not in the build yet")
        }
    }
}
