package androidx.compose.ui.platform

import androidx.lifecycle.viewModelScope
import app.models.profile.CalendarViewModel
import app.models.profile.loadDayEvents
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.senderbox.MessageDraft
import common.DashboardContentState
import schedule.model.ScheduleClass
import com.branelor.chat.ui.senderbox.SenderCenterBox
import kotlinx.coroutines.launch

/**
 * The app's merged one-argument callbacks; the kind picks the screen. Kind 22 (the calendar's
 * mediator, on the child's selection): each loaded key of the marked days is looked up again with
 * the new selection. Kind 28 (the sender box's composer submits): the typed text goes out as a new
 * message, dropped while no thread collects. Kind 23 (the messages list's selected class): another
 * class chosen while the list shows is subscribed to and listed.
 */
class ScreenValueCallback(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            22 -> (target as CalendarViewModel).run {
                eventsByDate.value?.keys?.toList()?.forEach { key ->
                    viewModelScope.launch { loadDayEvents(this@run, value as List<Any?>, key) }
                }
            }
            28 -> (target as SenderCenterBox).send.tryEmit(MessageDraft(value as String))
            23 -> {
                val fragment = target as MessagesListFragment
                val classId = ((value as DashboardContentState<*>).data as ScheduleClass).id
                val repository = fragment.messagesViewModel.repository
                if (repository.classId.value != classId) {
                    repository.subscribeToClass(classId)
                    fragment.adapter.refresh()
                }
            }
        }
    }
}
