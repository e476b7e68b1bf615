/*
 * A single observer callback whose kind selects how a value updates the news screen: kind 0 takes
 * a feed header, kind 1 a filter choice, and any other kind an article id.
 */
package app.news.ui

import android.view.View
import androidx.fragment.app.ScreenRefreshListener
import schools.DiningHeaderInfo
import schools.FeedFilter
import schools.FeedType
import app.ui2.resolveThemeColor
import com.branelor.media.news.ui.NewsFragment

class NewsUpdateHandler(
    val kind: Int,
    val fragment: NewsFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {

            // Only NEWS headers apply: their filters replace the articles value, and any selected
            // article is cleared.
            0 -> {
                val it = value as DiningHeaderInfo
                if (it.type == FeedType.NEWS) {
                    val i2 = NewsFragment.DEFAULT_FLAG
                    val selectedSchool = it.filters
                    fragment.newsViewModel.articles.value = selectedSchool
                    fragment.newsViewModel.selectArticleById(null)
                }
            }

            1 -> {
                val filter = value as FeedFilter?
                val i = NewsFragment.DEFAULT_FLAG
                val filterId = filter?.id
                val newsSourceFactory = fragment.newsViewModel.newsDataSourceFactory
                // The factory's filter id is written only when it has changed.
                if (filterId != newsSourceFactory.filterId) {
                    newsSourceFactory.filterId = filterId
                }

                // The current source is invalidated even when the filter is unchanged, so the list
                // reloads every time.
                newsSourceFactory.currentSource?.invalidate()


                fragment.requireBinding().toolbar.getChildAt(0).findViewById<View>(R.id.filter)?.apply {
                    setBackgroundResource(R.drawable.circle_border)

                    // The border is dim (alpha 25 of 255) when no filter is set and fully opaque
                    // once one is.
                    background.alpha = if (filter == null) 25 else 255
                }

                // The tint follows the same rule: colorOnPrimary without a filter, the attention
                // badge color with one.
                fragment.requireBinding().toolbar.menu.findItem(R.id.filter).icon?.let {
                    it.setTint(
                        fragment.requireContext().resolveThemeColor(
                            if (filter == null) R.attr.colorOnPrimary else R.attr.color_attentionBadgeBackground
                        )
                    )
                }

                val refreshLayout = fragment.requireBinding().refreshLayout
                // A new refresh listener is attached on every filter change.
                refreshLayout.setOnRefreshListener(
                    ScreenRefreshListener(12, refreshLayout, fragment)
                )
            }

            else -> {
                // Any Number is accepted and widened to a Long id.
                val articleId = (value as Number).toLong()
                val i3 = NewsFragment.DEFAULT_FLAG
                fragment.newsViewModel.selectArticleById(articleId)
            }
        }
    }
}
