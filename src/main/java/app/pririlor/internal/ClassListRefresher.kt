package app.pririlor.internal

import androidx.lifecycle.viewModelScope
import com.branelor.pririlor.RoomsMenuViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import schedule.model.ScheduleClass

internal suspend fun refreshClassList(model: RoomsMenuViewModel, classes: List<ScheduleClass>) {
    // Badges are read once in the caller's coroutine; the launched count then works on that
    // snapshot only.
    val badges = model.badgesNotifier.badges.first()
    model.viewModelScope.launch {
        calculateBadgeCount(model, badges, classes)
    }
}
