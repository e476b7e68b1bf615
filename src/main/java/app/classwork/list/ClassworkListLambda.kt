/*
 * Reacts to one value for the classwork list screen, and kind picks the action: kind 0 shows a
 * badge's unread count in the count text, and any other kind invalidates the loader of the view
 * model's classwork session.
 */
package app.classwork.list

import app.assignments.binding.ClassworkListBinding
import app.badges2.Badge
import com.branelor.classwork.ui.ClassworkListFragment
import kotlin.jvm.internal.Lambda
import schedule.model.ScheduleClass

internal class ClassworkListLambda(
    private val fragment: ClassworkListFragment,
    private val kind: Int,
) : Lambda<Unit>(1),
    (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // The count is the badge's first component and serves as both the quantity and the
                // format argument.
                val (unreadCount) = item as Badge
                val binding = fragment.binding as ClassworkListBinding
                binding.countText.text = fragment.resources.getQuantityString(2131886085, unreadCount, unreadCount)
            }
            else -> {
                item as ScheduleClass
                val pagingModel = fragment.viewModel.classworkSession
                pagingModel.loader?.invalidate()
            }
        }
    }
}
