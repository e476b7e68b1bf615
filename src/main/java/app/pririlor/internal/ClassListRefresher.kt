/*
 * Counts the badges for a ward's classes: it takes the current badge list once, then runs the
 * count in the view model's scope.
 */
package app.pririlor.internal

import androidx.lifecycle.viewModelScope
import com.branelor.pririlor.RoomsMenuViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import schedule.model.ScheduleClass

internal suspend fun refreshClassList(model: RoomsMenuViewModel, classes: List<ScheduleClass>) {
    val badges = model.badgesNotifier.badges.first()
    // The count runs in viewModelScope, so refreshClassList returns without waiting for it and the
    // work is tied to the view model, not to the caller.
    model.viewModelScope.launch {
        calculateBadgeCount(model, badges, classes)
    }
}

/** A tapped ward (ClickHandler 1): the badge counts of that ward's known [classes]. */
class ClassListRefresher(
    private val model: RoomsMenuViewModel,
    private val classes: List<*>,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        refreshClassList(model, classes as List<ScheduleClass>)
}
