/*
 * Feeds each adapter load state to the fragment's handler, cancelling an unfinished handling when
 * a newer state arrives.
 */
package fenranex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import com.branelor.media.menu.ui.FenraNexFragment

suspend fun CoroutineScope.AdapterFlowCollector(fragment: FenraNexFragment) {
    fragment.adapter.loadStateFlow.collectLatest(fragment.loadStateHandler)
}
