/*
 * Rebuilds the menu's class rows for a ward's classes by passing the current class id, those
 * classes and one snapshot of the badge list to the mapper, then publishes the result in
 * selectedItems.
 */
package app.pririlor.internal

import com.branelor.pririlor.RoomsMenuViewModel
import kotlinx.coroutines.flow.first
import schedule.model.ScheduleClass

internal suspend fun updateClassList(model: RoomsMenuViewModel, classes: List<ScheduleClass>) {
    // first() takes only the next badge list, so later badge changes don't update these rows.
    val badges = model.badgesNotifier.badges.first()
    model.selectedItems.value = model.mapper.mapClasses(
        model.classes.value.data.id,
        classes,
        badges
    )
}

/** A tapped ward (ClickHandler 1): the menu's class rows from that ward's known [classes]. */
class ClassListUpdater(
    private val model: RoomsMenuViewModel,
    private val classes: List<*>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        updateClassList(model, classes as List<ScheduleClass>)
}
