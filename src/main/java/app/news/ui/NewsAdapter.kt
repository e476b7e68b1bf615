/*
 * Paged RecyclerView adapter for news rows: each row is inflated through data binding and bound to
 * one NewsUI item, and the shared DIFF_CALLBACK decides which items changed when the paging
 * library delivers new pages.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import fenranex.ItemDiffCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import app.news.binding.NewsItemBindingBase
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.news.ui.model.NewsUI

class NewsAdapter(
    val newsViewModel: NewsViewModel
) : PagingDataAdapter<NewsUI, NewsViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<NewsUI>) {


    /**
     * The view is inflated without attaching it to the parent, because RecyclerView adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {

        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.news_item,
            parent,
            false
        ) as NewsItemBindingBase

        return NewsViewHolder(binding)
    }

    /**
     * A tap on a row opens that article's details sheet.
     */
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // getItem can return null for a placeholder, and the callback navigates only when it
        // receives a non-null article.
        holder.bind(getItem(position)) { it?.let { holder.itemView.findNavController().navigate(NewsDetailsNavAction(it)) } }
    }

    companion object {
        /**
         * One instance is shared by every adapter and cast to the NewsUI item callback in the
         * constructor.
         */
        val DIFF_CALLBACK = ItemDiffCallback(2)
    }
}
