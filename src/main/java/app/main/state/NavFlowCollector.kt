/*
 * Collects navEvents with collectLatest, so a new event cancels the SetVisibilityCoroutine work
 * still running for the previous one.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectNavFlow(activity: MainActivity) {
    activity.viewModel.navEvents.collectLatest(SetVisibilityCoroutine(activity))
}
