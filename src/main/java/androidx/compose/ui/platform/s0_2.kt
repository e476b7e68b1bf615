package androidx.compose.ui.platform

import androidx.lifecycle.viewModelScope
import app.models.profile.CalendarViewModel
import app.models.profile.loadDayEvents
import com.branelor.chat.ui.senderbox.MessageDraft
import com.branelor.chat.ui.senderbox.SenderCenterBox
import kotlinx.coroutines.launch

/**
 * The app's merged one-argument callbacks; the kind picks the screen. Kind 22 (the calendar's
 * mediator, on the child's selection): each loaded key of the marked days is looked up again with
 * the new selection. Kind 28 (the sender box's composer submits): the typed text goes out as a new
 * message, dropped while no thread collects.
 */
class s0_2(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            22 -> (target as CalendarViewModel).run {
                eventsByDate.value?.keys?.toList()?.forEach { key ->
                    viewModelScope.launch { loadDayEvents(this@run, value as List<Any?>, key) }
                }
            }
            28 -> (target as SenderCenterBox).send.tryEmit(MessageDraft(value as String))
        }
    }
}
