/*
 * Feeds the view model's classInfoState into a ModelStateCollector through collectLatest.
 */
package classinfo

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import flowutils.collectLatest

suspend fun ClassInfoViewModel.collectViewModelFlow() {
	classInfoState.collectLatest(ModelStateCollector(this))
}
