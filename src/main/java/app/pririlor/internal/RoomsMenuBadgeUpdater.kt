/*
 * Rebuilds the rooms menu for a selected class from a class list and a badge list. invoke creates
 * a fresh instance bound to the same view model, copies the arguments into its fields and runs
 * invokeSuspend at once. That step starts BadgeCountCalculator and pushes the mapper's merged list
 * into badgesFlow. It then turns each sectionStore section into a CalendarDay carrying the class's
 * matching badge count and writes the list to menuItems.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.pririlor.internal

import app.badges2.Badge
import com.branelor.pririlor.RoomsMenuViewModel
import app.pririlor.model.SelectedClassState as MessageSentEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import menu.CalendarDay
import schedule.model.RoomsSectionModel
import sections.SectionType
import strings.StringUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import schedule.model.ScheduleClass

class RoomsMenuBadgeUpdater(val viewModel: RoomsMenuViewModel, completion: Continuation<Any?>?) :
    SuspendLambda(5, completion), Function5<Any?, Any?, Any?, Any?, Any?, Any?> {

    /**
     * label picks the invokeSuspend branch: 0 on entry, 1 after the badges are emitted; any other
     * value throws IllegalStateException.
     */
    var label = 0
    var event: MessageSentEvent? = null
    /**
     * savedBadges starts as the class list from the second argument and holds the badge list after
     * the first step; mergedBadges starts as that badge list and then holds the mapped result.
     */
    var savedBadges: List<*>? = null
    var mergedBadges: List<*>? = null

    /**
     * The third argument is ignored and the fifth is the continuation for the new instance; invoke
     * leaves this instance's own fields untouched.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? {
        val classEvent = p1 as MessageSentEvent
        val firstList = p2 as List<*>
        val secondList = p4 as List<*>
        val roomsMenuBadgeUpdater = RoomsMenuBadgeUpdater(viewModel, p5 as Continuation<Any?>?)
        roomsMenuBadgeUpdater.event = classEvent
        roomsMenuBadgeUpdater.savedBadges = firstList
        roomsMenuBadgeUpdater.mergedBadges = secondList
        return roomsMenuBadgeUpdater.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val state = COROUTINE_SUSPENDED
        val unit = Unit
        val model = viewModel
        val badges: List<*>?
        val currentEvent: MessageSentEvent
        when (label) {
            0 -> {
                result.getOrThrow()
                currentEvent = event!!
                val firstList = savedBadges
                val secondList = mergedBadges
                // BadgeCountCalculator runs as a separate coroutine on viewModelScope, and this
                // method does not wait for it.
                model.viewModelScope.launch(block = BadgeCountCalculator(model, secondList, firstList, null))
                // mapClasses takes the class list first and the badge list second, the reverse of
                // the order passed to BadgeCountCalculator.
                val merged = model.mapper.mapClasses(currentEvent.scheduleClass.id, firstList as List<ScheduleClass>, secondList as List<Badge>)
                event = currentEvent
                savedBadges = secondList
                mergedBadges = merged
                label = 1
                model.badgesFlow.tryEmit(merged)
                if (unit === state) {
                    return state
                }
                badges = secondList
            }

            1 -> {
                badges = savedBadges
                currentEvent = event!!
                result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val sectionModels: Any
        // An empty class id yields an empty menu without reading sectionStore.
        if (currentEvent.scheduleClass.id.length == 0) {
            sectionModels = emptyList<Any?>()
        } else {
            val sections: ArrayList<RoomsSectionModel> = model.sectionStore.getSections()
            val arrayList = ArrayList<CalendarDay>(sections.size)
            for (section in sections) {
                // First badge of this class whose badge type matches the section
                val iterator = badges!!.iterator()
                var match: Any?
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null
                        break
                    }
                    match = iterator.next()
                    val badge = match as Badge
                    // Badges of other classes are skipped before their type is mapped, so only
                    // this class's badges can reach the throwing branch.
                    if (currentEvent.scheduleClass.id != badge.classId) {
                        continue
                    }
                    val sectionType = section.type
                    // Badge type ordinals 0 to 4 map to five section types, and any other ordinal
                    // throws and aborts the rebuild. For example, a badge of this class with
                    // ordinal 1 matches a CLASSWORK section.
                    val badgeSection = when (badge.badgeType.ordinal) {
                        0 -> SectionType.STREAMS
                        1 -> SectionType.CLASSWORK
                        2 -> SectionType.MATERIALS
                        3 -> SectionType.MESSAGES
                        4 -> SectionType.BEHAVIOR
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sectionType == badgeSection) {
                        break
                    }
                }
                // The first matching badge wins, so later duplicates for the same section are
                // ignored; with no match, valueOrZero receives null.
                val foundBadge = match as Badge?
                val count = StringUtils.valueOrZero(foundBadge?.count)
                // When there is no current selection, the STREAMS item is the one flagged as
                // selected.
                val selectedSection = model.sectionStore.currentSelectedSection ?: SectionType.STREAMS
                // Title string and icon drawable per section type
                val titleRes: Int
                val iconRes: Int
                // Section ordinal 5 and any ordinal above 7 fall to the else branch and get 0 for
                // both title and icon.
                when (section.type.ordinal) {
                    0 -> {
                        iconRes = 2131231149
                        titleRes = 2132017723
                    }
                    1 -> {
                        iconRes = 2131231046
                        titleRes = 2132017287
                    }
                    2 -> {
                        iconRes = 2131231141
                        titleRes = 2132017710
                    }
                    3 -> {
                        iconRes = 2131231216
                        titleRes = 2132018028
                    }
                    4 -> {
                        iconRes = 2131231043
                        titleRes = 2132017284
                    }
                    6 -> {
                        iconRes = 2131231013
                        titleRes = 2132017241
                    }
                    7 -> {
                        iconRes = 2131231109
                        titleRes = 2132017795
                    }
                    else -> {
                        titleRes = 0
                        iconRes = 0
                    }
                }
                val type = section.type
                arrayList.add(CalendarDay(titleRes, iconRes, count, type, type == selectedSection, null))
            }
            sectionModels = arrayList
        }
        model.menuItems.value = sectionModels as List<CalendarDay>
        return unit
    }
}
