package androidx.compose.ui.platform

import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.senderbox.MessageDraft
import common.DashboardContentState
import schedule.model.ScheduleClass
import com.branelor.chat.ui.senderbox.SenderCenterBox

/**
 * The app's merged one-argument callbacks; the kind picks the screen. Kind 28 (the sender box's
 * composer submits): the typed text goes out as a new message, dropped while no thread collects.
 * Kind 23 (the messages list's selected class): another class chosen while the list shows is
 * subscribed to and listed.
 */
class s0_2(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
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
