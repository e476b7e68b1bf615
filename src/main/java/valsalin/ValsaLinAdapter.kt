/*
 * Paging adapter for the combined feed, showing two kinds of rows. getItemViewType maps article
 * items to the news layout and all other items to the dining-menu image layout, and
 * onCreateViewHolder uses that layout id as the view type. That id decides whether it inflates a
 * plain LiveFeedItemViewHolder or a data-bound NewsViewHolder. onBindViewHolder maps each item
 * through the view model's uiMapper into the holder's UI model, and tapping a news row navigates
 * to its details screen.
 */
package valsalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import app.feed.model.FeedItem as EventItem
import app.feed.model.ArticleItem as NewsFeedItem
import app.news.ui.NewsViewHolder
import androidx.paging.PagingDataAdapter as FormsListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.branelor.media.combined.feed.R
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import livefeed.LiveFeedItemViewHolder

class ValsaLinAdapter(
    private val viewModel: ValsaLinViewModel
) : FormsListAdapter<EventItem, ViewHolder>(DIFF_CALLBACK) {
    /**
     * getItem can return null for paging placeholders, so binding is skipped for those positions
     * and the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is LiveFeedItemViewHolder -> {
                getItem(position)?.let {
                    // Stand-in for the code's DispatchingLambda(13, this): case 13 of
                    // app/classwork/list/DispatchingLambda is the staff sheet's
                    // intent handler (an Intent, a StaffDetailBottomSheet), not this (Int) tap.
                    holder.bind(viewModel.uiMapper.mapLiveFeedOtherItemToUI(it)) { }
                }
            }
            is NewsViewHolder -> {
                getItem(position)?.let {
                    // The tap lambda ignores a null news value; otherwise it navigates from the
                    // row's own view, which must sit inside a navigation host for
                    // findNavController to succeed.
                    holder.bind(viewModel.uiMapper.mapNewsFeedItemToNewsUI(it)) { news -> news?.let { holder.itemView.findNavController().navigate(ActionValsaLinToNewsDetails(it)) } }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Because the view type is itself a layout id, any id other than the dining-menu image
        // layout is inflated through data binding as a news row.
        return if (viewType == R.layout.layout_item_dining_menu_image) {
            val view = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
            LiveFeedItemViewHolder(view)
        } else {
            NewsViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    viewType,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NewsFeedItem -> R.layout.layout_news_feed_combined_feed
            else -> R.layout.layout_item_dining_menu_image
        }
    }

    companion object {
        /**
         * One diff callback, built as ItemDiffCallback(22) and cast to the adapter's item type, is
         * shared by all instances.
         */
        val DIFF_CALLBACK = ItemDiffCallback(22) as DiffUtil.ItemCallback<EventItem>
    }
}
