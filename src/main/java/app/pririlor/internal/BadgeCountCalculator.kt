package app.pririlor.internal

import app.badges2.Badge
import app.utils.StringUtils
import com.branelor.pririlor.RoomsMenuViewModel
import schedule.model.ScheduleClass

/**
 * Emits false when no badge matches a class or the matching counts sum to zero.
 */
internal suspend fun calculateBadgeCount(
    model: RoomsMenuViewModel,
    badges: List<Badge>,
    classes: List<ScheduleClass>
) {
    // Only badges that belong to one of the given classes are counted
    model.hasBadges.emit(StringUtils.isPositive(
        badges.filter { badge -> classes.any { it.id == badge.classId } }
            .sumOf { it.count }
    ))
}

/** The badge count of the menu's [classes] (calculateBadgeCount), as the menu's badge updater launches it. */
class BadgeCountCalculator(
    private val model: RoomsMenuViewModel,
    private val badges: List<*>?,
    private val classes: List<*>?,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        calculateBadgeCount(model, badges as List<Badge>, classes as List<ScheduleClass>)
}
