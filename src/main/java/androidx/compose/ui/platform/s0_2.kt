package androidx.compose.ui.platform

import com.branelor.chat.ui.senderbox.MessageDraft
import com.branelor.chat.ui.senderbox.SenderCenterBox

/**
 * The app's merged one-argument callbacks; the kind picks the screen. Kind 28 (the sender box's
 * composer submits): the typed text goes out as a new message, dropped while no thread collects.
 */
class s0_2(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            28 -> (target as SenderCenterBox).send.tryEmit(MessageDraft(value as String))
        }
    }
}
