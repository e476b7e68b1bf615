/*
 * Watches the adapter's load states and, once a refresh is no longer loading, shows either the
 * list or the footer text, depending on whether the loaded snapshot holds any items.
 */
package stafflist

import android.view.View
import androidx.paging.LoadState
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest
import app.databinding2.StaffListBinding

internal suspend fun staffLoadState(fragment: StaffFragment) {
    val loadState = fragment.adapter.loadStateFlow
    loadState.collectLatest {
        // Loading and error refresh states leave both visibilities as they were.
        if (it.refresh is LoadState.NotLoading) {
            val binding = fragment.binding as StaffListBinding
            binding.recyclerView.visibility =
                if (fragment.adapter.snapshot().isEmpty()) View.GONE else View.VISIBLE
            binding.footerText.visibility =
                if (fragment.adapter.snapshot().isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
