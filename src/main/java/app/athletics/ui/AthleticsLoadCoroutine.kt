/*
 * Forwards the fragment adapter's load states to loadStateCollector, cancelling stale handling.
 */
package app.athletics.ui

import com.branelor.media.athletics.ui.AthleticsFragment
import kotlinx.coroutines.flow.collectLatest

private suspend fun AthleticsFragment.loadAdapterStates() {
    adapter.loadStateFlow.collectLatest(::loadStateCollector)
}
