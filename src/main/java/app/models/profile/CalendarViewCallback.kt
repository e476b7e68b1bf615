/*
 * Routes a value delivered to a CalendarView by kind: kind 0 hands a list of months to the view's
 * adapter, and any other kind turns the view's pager to an index.
 */
package app.models.profile

import com.branelor.calendar.ui.CalendarView
import kotlin.jvm.internal.Lambda

class CalendarViewCallback(
    private val view: CalendarView,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<CalendarMonth>
                val adapter = view.adapter
                adapter.submitList(list)
            }
            else -> {
                val index = p1 as Int
                val viewPager = view.binding.viewPager
                // Passing false jumps straight to the page with no scroll animation.
                viewPager.setCurrentItem(index, false)
            }
        }
    }
}
