package appbar

import androidx.fragment.app.Fragment
import com.branelor.media.events.ui.EventsFragment
import com.google.android.material.appbar.AppBarLayout

/**
 * Follows a screen's app bar as it scrolls ([kind] 1: the events screen). Pull-to-refresh is only
 * allowed while the app bar is fully expanded, so a pull inside a collapsed header scrolls it
 * back instead of reloading.
 */
class OffsetListener(private val fragment: Fragment, private val kind: Int) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            1 -> (fragment as EventsFragment).binding.swipeRefresh.isEnabled = verticalOffset == 0
        }
    }
}
