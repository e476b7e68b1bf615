/*
 * Wraps fragment event collection in repeatOnLifecycle, scoped to the STARTED lifecycle state.
 */
package classinfo

import androidx.lifecycle.Lifecycle
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import lifecycleutils.repeatOnLifecycle

suspend fun ClassInfoFragment.collectWhenStarted() {
	this.repeatOnLifecycle(Lifecycle.State.STARTED) {
		collectFragmentEvents()
	}
}
