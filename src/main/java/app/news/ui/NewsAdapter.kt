package app.news.ui

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.news.binding.NewsItemBindingBase
import app.paging.FormsListAdapter
import fenranex.ItemDiffCallback
import app.recycler.DataBoundViewHolder
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.news.ui.model.NewsUI

class NewsAdapter(
    val newsViewModel: NewsViewModel
) : FormsListAdapter<NewsUI>(DIFF_CALLBACK) {


    /**
     * Inflates news_item without attaching to the parent; the RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): DataBoundViewHolder {

        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.news_item,
            parent,
            false
        ) as NewsItemBindingBase

        return NewsViewHolder(binding)
    }

    /**
     * A tap on a row selects that article by id in the shared view model.
     */
    override fun onBindViewHolder(holder: DataBoundViewHolder, position: Int) {
        (holder as NewsViewHolder).bind(getItem(position)) { newsViewModel.selectArticleById(it.id) }
    }

    companion object {
        /**
         * One shared diff callback instance serves every adapter of this type.
         */
        val DIFF_CALLBACK = ItemDiffCallback(2)
    }
}
