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
