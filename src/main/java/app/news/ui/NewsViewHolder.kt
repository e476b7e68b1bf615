/*
 * Fills one news row: it passes the item to data binding, attaches a debounced click that reports
 * the item, loads the author thumbnail and shows or hides the cover image. binding must be a
 * NewsItemBinding, or bind throws ClassCastException.
 */
package app.news.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.binding.NewsItemBinding
import app.news.binding.NewsItemBindingBase
import app.ui.core.NewsClickListener
import app.ui2.DebouncedClickListener
import app.ui2.dpToPx
import app.ui2.loadInitialsImage
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class NewsViewHolder(
    val binding: NewsItemBindingBase
) :RecyclerView.ViewHolder(binding.root) {

    fun bind(news: NewsUI?, action : NewsClickListener) {
        (binding as NewsItemBinding).apply {
            newsItem = news
            invalidateAll()
        }

        // The row and the time view share one listener, so a tap on either reports the same item;
        // a null news is passed on as is.
        val listener = DebouncedClickListener { action.onClick(news) }

        binding.rootLayout.setOnClickListener(listener)
        binding.timeView.setOnClickListener(listener)

        binding.thumbnailView.loadInitialsImage(
            news?.authorAvatar,
            news?.author
        )

        // With no cover image, Glide.clear cancels any load left over from the row's previous item
        // before the view is hidden, so a recycled row shows no stale image.
        if (!news?.coverImage.isNullOrBlank()) {
            binding.shareView.visibility = View.VISIBLE
            Glide.with(binding.root.context).load(news?.coverImage)
                    .transform(
                CenterCrop(),
                RoundedCorners(dpToPx(4))
            ).into(binding.shareView)
        } else {
            Glide.with(binding.root.context).clear(binding.shareView)
            binding.shareView.visibility = View.GONE
        }
        binding.executePendingBindings()
    }


}
