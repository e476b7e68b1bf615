/*
 * On each emission of the classes state, sets the title to the selected class's name, or to a
 * string resource when that name is empty.
 */
package app.pririlor.internal

import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.flow.collectLatest
import schedule.model.ScheduleClass

suspend fun TitleFlowCollector(
    fragment: RoomsMenuFragment,
) {
    with(fragment) {
        viewModel.classes.collectLatest {
            with(binding) {
                val (className) = it.selected as ScheduleClass

                tvRoomsMenuSelectedClassName.text =
                    className.ifEmpty { getString(2132017972) }

                updateSelectionState(false)
            }
        }
    }
}
