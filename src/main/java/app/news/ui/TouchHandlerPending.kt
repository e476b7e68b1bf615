package app.news.ui

import android.view.MotionEvent
import app.toggle.TapToggleDelegate
import com.google.android.material.search.SearchView

/**
 * The branches of [TouchHandler] whose calls do not compile yet: kind 1 (a material SearchView's
 * minified members) and the others (TapToggleDelegate, missing). Lines as they stand in TouchHandler.
 */
internal fun TouchHandler.pendingTouch(event: MotionEvent?) {
        when (kind) {
            1 -> {
                val searchView = target as SearchView
                val e0 = SearchView.e0
                if (searchView.g()) {
                    searchView.f()
                }
            }

            else -> {
                // Kinds other than 0 and 1 must pass a TapToggleDelegate, or the cast throws.
                val delegate = target as TapToggleDelegate
                if (event!!.action == 1) {
                    val l: Long = System.currentTimeMillis() - delegate.lastToggleTime
                    // Taps more than 300 ms apart, or with the clock gone backwards, clear the
                    // recent-toggle flag before toggling.
                    if (l < 0L || l > 300L) {
                        delegate.recentlyToggled = false
                    }
                    delegate.toggle()
                    delegate.recentlyToggled = true
                    delegate.lastToggleTime = System.currentTimeMillis()
                }
            }
        }
}
