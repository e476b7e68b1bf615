/*
 * Returns a coroutine block that watches the dining adapter's load states and keeps the menu state
 * and the screen's visibility in step with them. On each emission it first pushes the first loaded
 * item into the view model's mutableMenuState, then shows or hides the content views. Views are
 * shown only once refresh is NotLoading. The content views need items, while the empty-state text
 * needs none.
 */
package dining.ui

import android.view.View
import androidx.paging.LoadState
import app.utils.isNotNullOrZero
import app.extensions.isNullOrZero
import com.branelor.media.dining.ui.DiningFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal fun AdapterMenuCollector(
    fragment: DiningFragment
): suspend CoroutineScope.() -> Unit {
    return {
        fragment.diningAdapter.loadStateFlow.collectLatest { loadStates ->
            val loaded = loadStates.refresh is LoadState.NotLoading
            if (loaded && fragment.diningAdapter.itemCount.isNotNullOrZero()) {
                // snapshot().firstOrNull() can yield null for an empty list or a placeholder,
                // hence the null check before the state is replaced.
                val update = fragment.diningAdapter.snapshot().firstOrNull()
                if (update != null) {
                    fragment.diningViewModel.mutableMenuState.value = update
                }
            }
            with (fragment.binding) {
                clDiningFragment.visibility = if (loaded) View.VISIBLE else View.GONE
                nsvDining.visibility =
                    if (loaded && fragment.diningAdapter.itemCount.isNotNullOrZero()) View.VISIBLE else View.GONE
                clDiningFragmentDetails.visibility =
                    if (loaded && fragment.diningAdapter.itemCount.isNotNullOrZero()) View.VISIBLE else View.GONE
                rvDiningFragment.visibility =
                    if (loaded && fragment.diningAdapter.itemCount.isNotNullOrZero()) View.VISIBLE else View.GONE
                verticalSeparator.visibility =
                    if (loaded && fragment.diningAdapter.itemCount.isNotNullOrZero()) View.VISIBLE else View.GONE
                // This is the only view using the opposite count test, so on a loaded page either
                // the content group or this message shows. For example, loaded with 0 items: the
                // container is visible, the four content views are gone, and this text is visible.
                tvDiningFragmentNoPosts.visibility =
                    if (loaded && fragment.diningAdapter.itemCount.isNullOrZero()) View.VISIBLE else View.GONE
            }
            Unit
        }
    }
}
