package androidx.fragment.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.news.ui.NewsFragment

/**
 * The app's refresh listeners, merged into one class; the kind picks the screen. Kind 12 (the news
 * list, with its filter applied): the list reloads and the spinner stops.
 */
class ScreenRefreshListener(private val kind: Int, private val layout: SwipeRefreshLayout, private val target: Any) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            12 -> {
                (target as NewsFragment).newsAdapter.refresh()
                layout.isRefreshing = false
            }
        }
    }
}
