/*
 * Feeds each value of the view model's assignments flow into submitItems.
 */
package app.classwork.list

import com.branelor.classwork.ui.ClassworkListFragment
import flows.collectLifecycleFlow

internal suspend fun ClassworkListFragment.collectClassworkFlow() {
    viewModel.assignments.collectLifecycleFlow { submitItems(it) }
}
