package app.ui.core

import com.branelor.media.news.ui.model.NewsUI

/** Called with the news row's item (null when the row has none yet) when the row is tapped. */
fun interface NewsClickListener {
    fun onClick(news: NewsUI?)
}
