package classinfo

import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels the previous collector when a newer state arrives.
 */
suspend fun ClassInfoViewModel.collectViewModelFlow() {
	classInfoState.collectLatest(ModelStateCollector(this))
}
