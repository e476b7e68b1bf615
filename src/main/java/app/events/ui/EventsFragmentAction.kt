/*
 * Runs the events screen's callbacks, with the index fixed at construction choosing which one.
 * Depending on the index, it scrolls to or selects an event id, applies the events header's
 * filters, reloads the list when the filter changes, opens maps, shares an event, inserts it into
 * the calendar, or restyles the follow toolbar action. invoke casts its argument to the type the
 * index expects and returns Unit, so each instance serves as a one-argument callback for the
 * fragment's observers.
 */
package app.events.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.transition.TransitionManager
import android.view.View
import app.calendar.EventUI as EventUi
import app.ui2.openMapsNavigation
import app.ui2.resolveThemeColor
import app.ui2.shareText
import app.ui2.showSnackbar
import com.branelor.media.R
import com.branelor.media.events.ui.EventsFragment
import events.databinding.EventsFragmentBinding
import schools.DiningHeaderInfo
import schools.FeedFilter
import schools.FeedType
import kotlin.jvm.internal.Lambda
import school.CurrentSectionHolder as CurrentSectionUseCase
import events.MessageSentEvent
import ui.PostedAction

/**
 * Callbacks of the events screen; [index] picks which one runs.
 */
class EventsFragmentAction(
    private val fragment: EventsFragment,
    private val index: Int,
) : Lambda<Any>(
    1
), Function1<Any?, Any> {

    /**
     * Index 0 searches only the items the adapter has loaded so far, and any other index simply
     * selects the id in the view model.
     */
    private fun handleEventId(id: Long) {
        when (index) {
            0 -> {
                val position = fragment.adapter.snapshot().indexOfFirst { it != null && it.id == id }
                // A missing id (-1) and a first-row match (0) both take the else branch, which
                // scrolls to the top and expands the app bar. An id found at 5 scrolls there and
                // posts a follow-up action.
                if (position > 0) {
                    (fragment.binding as EventsFragmentBinding).rvEventsList.scrollToPosition(position)
                    (fragment.binding as EventsFragmentBinding).rvEventsList.post(
                        PostedAction(position, 1, fragment)
                    )
                } else {
                    (fragment.binding as EventsFragmentBinding).rvEventsList.smoothScrollToPosition(0)
                    (fragment.binding as EventsFragmentBinding).abCalendarEvent.setExpanded(true)
                }
            }
            else -> fragment.viewModel.selectEventById(id)
        }
    }

    /**
     * Every branch dereferences the event with !!, so a null event throws.
     */
    private fun handleEvent(event: EventUi?) {
        when (index) {
            3 -> {
                val context = fragment.requireContext()
                context.openMapsNavigation(event!!.latitude, event.longitude)
            }
            4 -> {
                val context = fragment.requireContext()
                val item = event!!
                // Builds text such as "start -> end\ntitle\ndescription\ntime | venue". The range
                // appears only when the dates differ, an empty title, description or venue is left
                // out, and all-day events use a string resource in place of the time interval.
                val builder = StringBuilder()
                builder.append(item.startDate)
                if (item.startDate != item.endDate) {
                    builder.append(" -> ")
                    builder.append(item.endDate)
                }
                builder.append("\n")
                if (item.title.isNotEmpty()) {
                    builder.append(item.title)
                    builder.append("\n")
                }
                if (item.description.isNotEmpty()) {
                    builder.append(item.description)
                    builder.append("\n")
                }
                builder.append(if (item.all_day) fragment.getString(2132017204) else item.timeInterval)
                if (item.venue.isNotEmpty()) {
                    builder.append(" | ")
                    builder.append(item.venue)
                }
                context.shareText(builder.toString())
            }
            else -> {
                val item = event!!
                // Opens the calendar's insert screen, and the extras prefill it; an empty title,
                // venue or description is left out.
                val intent = Intent("android.intent.action.INSERT")
                intent.type = "vnd.android.cursor.item/event"
                if (item.title.isNotEmpty()) {
                    intent.putExtra("title", item.title)
                }
                if (item.venue.isNotEmpty()) {
                    intent.putExtra("eventLocation", item.venue)
                }
                if (item.description.isNotEmpty()) {
                    intent.putExtra("description", item.description)
                }
                intent.putExtra("allDay", item.all_day)
                intent.putExtra("beginTime", item.startDateTimeMillis)
                intent.putExtra("endTime", item.endDateTimeMillis)
                intent.putExtra("eventTimezone", item.startDateTimeTimeZone)
                intent.putExtra("eventEndTimezone", item.endDateTimeTimeZone)
                intent.putExtra("accessLevel", 2)
                intent.putExtra("availability", 0)
                // When no app handles the insert, a snackbar is shown and the app doesn't crash.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val view = (fragment.binding as EventsFragmentBinding).root
                    val message = fragment.requireContext().getString(2132017818)
                    view.showSnackbar(message, true)
                }
            }
        }
    }

    /**
     * Each index casts data to a different type, so a payload of the wrong type throws
     * ClassCastException. Index 0 and any index above 6 both expect a numeric id.
     */
    override fun invoke(data: Any?): Any {
        when (index) {
            0 -> handleEventId((data as Number).toLong())
            1 -> {
                // Only header info of type EVENTS is applied: it sets the filters, clears the
                // selection and posts an event carrying the current section's filter id.
                val info = data as DiningHeaderInfo
                if (info.type == FeedType.EVENTS) {
                    fragment.viewModel.mutableEvents.value = info.filters
                    fragment.viewModel.selectEventById(null)
                    val viewModel = fragment.viewModel
                    viewModel.mutableSelectedItem.postValue(
                        MessageSentEvent(
                            (viewModel.currentSectionUseCase as CurrentSectionUseCase).filterId.value,
                            false
                        )
                    )
                }
            }
            2 -> {
                // A null filter means no filter is active.
                val filter = data as FeedFilter?
                val viewModel = fragment.viewModel
                val filterId = filter?.id
                val sourceFactory = viewModel.eventsDataSourceFactory
                // A changed filter reloads the events list.
                if (filterId != sourceFactory.filterId) {
                    // The id is stored before invalidate, so whatever reloads after the
                    // invalidation sees the new id, and an unchanged id triggers no reload.
                    sourceFactory.filterId = filterId
                    sourceFactory.pagingSource?.invalidate()
                }
                val filterView = (fragment.binding as EventsFragmentBinding).tbCalendarSettings
                    .getChildAt(0).findViewById<View>(R.id.filterAction)
                if (filterView != null) {
                    filterView.setBackgroundResource(R.drawable.action_card_background)
                    // An alpha of 255 marks an active filter and 25 an inactive one, and the menu
                    // icon tint follows the same choice.
                    filterView.background.alpha = if (filter != null) 255 else 25
                }
                (fragment.binding as EventsFragmentBinding).tbCalendarSettings.menu.findItem(
                    R.id.filterAction
                ).icon?.setTint(
                    fragment.requireContext().resolveThemeColor(
                        if (filter != null) R.attr.colorTextSelected else R.attr.colorTextNormal
                    )
                )
            }
            3, 4, 5 -> handleEvent(data as EventUi?)
            6 -> {
                // The first value is whether the section is followed, and the second is whether to
                // animate.
                val pair = data as Pair<*, *>
                if (pair.second as Boolean) {
                    // Starting a delayed transition on the root animates the visibility and
                    // styling changes below.
                    TransitionManager.beginDelayedTransition((fragment.binding as EventsFragmentBinding).clRoot)
                }
                val following = pair.first as Boolean
                val followingView = (fragment.binding as EventsFragmentBinding).tbCalendarSettings
                    .getChildAt(0).findViewById<View>(R.id.followAction)
                if (followingView != null) {
                    followingView.setBackgroundResource(R.drawable.action_card_background)
                }
                val backgroundDrawable = (fragment.binding as EventsFragmentBinding).tbCalendarSettings
                    .getChildAt(0).findViewById<View>(R.id.followAction)?.background
                // Uses the same alpha rule as the filter action: 255 when followed, 25 when not.
                backgroundDrawable?.alpha = if (following) 255 else 25
                (fragment.binding as EventsFragmentBinding).tbCalendarSettings.menu.getItem(
                    1
                ).icon?.setTint(
                    fragment.requireContext().resolveThemeColor(
                        if (following) R.attr.colorTextSelected else R.attr.colorTextNormal
                    )
                )
                (fragment.binding as EventsFragmentBinding).fabFollowSection.visibility =
                    if (!following) View.GONE else View.VISIBLE
            }
            else -> handleEventId((data as Number).toLong())
        }
        return Unit
    }
}
