package athleticsui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.athletics.ui.AthleticsFragment

/**
 * Follows the athletics list's first visible row, starting at [position]; pull-to-refresh is only
 * allowed while the list shows its top row, so pulling inside the list scrolls it instead.
 */
class AthleticsScrollListener(
    private val fragment: AthleticsFragment,
    var position: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        position = manager.findFirstCompletelyVisibleItemPosition()
        fragment.binding.swipeRefresh.isEnabled = position <= 0
    }
}
