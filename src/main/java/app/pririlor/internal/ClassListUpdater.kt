package app.pririlor.internal

import com.branelor.pririlor.RoomsMenuViewModel
import kotlinx.coroutines.flow.first
import schedule.model.ScheduleClass

internal suspend fun updateClassList(model: RoomsMenuViewModel, classes: List<ScheduleClass>) {
    // Suspends until the badges flow emits once, then uses only that first value.
    val badges = model.badgesNotifier.badges.first()
    model.selectedItems.value = model.mapper.mapClasses(
        model.classes.value.data.id,
        classes,
        badges
    )
}
