package app.news.ui

import android.view.MotionEvent
import com.google.android.material.search.SearchView

/**
 * The branches of [TouchHandler] whose calls do not compile yet: kind 1 (a material SearchView's
 * minified members). Lines as they stand in TouchHandler.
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
        }
}
