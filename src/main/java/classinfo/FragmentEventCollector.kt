/*
 * Collects the view model's class events and passes only CarryClassesData events to
 * checkForDeepLink.
 */
package classinfo

import com.branelor.rooms.classinfo.ui.ClassInfoFragment

suspend fun ClassInfoFragment.collectFragmentEvents() {
	viewModel.classesFlow.collect {
		when (it) {
			is ClassesEvents.CarryClassesData -> checkForDeepLink(it)
			else -> return@collect
		}
	}
}
