/*
 * Collects menuEvents into SetDrawerStateAction with collectLatest, so a new event cancels the
 * handling of the previous one.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectSharedFlow(activity: MainActivity) {
    activity.sharedMenuViewModel.menuEvents.collectLatest(SetDrawerStateAction(activity))
}
