/*
 * Binds paged feed items into list rows. The paging library supplies the items, DIFF_CALLBACK
 * decides which rows change, and each row's click reports the tapped image index to the view
 * model.
 */
package livefeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.media.livefeed.R
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import livefeedmodel.LiveFeedItem

/**
 * Main adapter class for rendering Feeds at [LiveFeedFragment].
 */
class LiveFeedAdapter(
    val viewModel: LiveFeedViewModel
) : PagingDataAdapter<LiveFeedItem, LiveFeedItemViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: LiveFeedItemViewHolder, position: Int) {
        // getItem returns null for placeholder positions, and those rows are left unbound.
        getItem(position)?.let {
            // A tap first selects this item's feed by id, then passes the tapped image index to
            // fullScreenImage.
            holder.bind(it) { index -> viewModel.selectFeedById(it.id); viewModel.fullScreenImage(index) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveFeedItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false)
        return LiveFeedItemViewHolder(itemView)
    }

    companion object {
        /**
         * Rows match by id, and a matched row is skipped on update only if the whole item is
         * equal.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveFeedItem>() {
            override fun areItemsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean =
                oldItem == newItem
        }
    }
}
