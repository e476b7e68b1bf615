/*
 * Turns each adapter load-state emission into a call to renderUiState.
 */
package app.classwork.list

import com.branelor.classwork.ui.ClassworkListFragment
import flows.collectLifecycleFlow

internal suspend fun ClassworkListFragment.collectLoadStates() {
    adapter.loadStateFlow.collectLifecycleFlow { renderUiState(it) }
}
