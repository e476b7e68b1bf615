/*
 * Collects sectionState into a SectionStateCollector of type 7, suspending until the flow ends or
 * the caller is cancelled.
 */
package app.main.state

import collectors.SectionStateCollector
import com.branelor.app.main.activity.MainActivity

internal suspend fun collectActivityState(activity: MainActivity) {
    activity.viewModel.sectionState.collect(SectionStateCollector(7, activity))
}
