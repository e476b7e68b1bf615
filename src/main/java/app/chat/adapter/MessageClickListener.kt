/*
 * Handles a tap on a chat message according to the action code fixed at construction, forwarding
 * it to the adapter or to the adapter's event handler.
 */
package app.chat.adapter

import android.view.View
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import app.chat.thread.ActionThreadToSubmitAssignmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class MessageClickListener(
    private val host: ChatMessageAdapter,
    private val message: MessageUI,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 1 opens the linked assignment, 2 retries sending, anything else opens the message
        when (action) {
            0 -> host.onMessageClick(message)
            // Assumes the message's association is an AssignmentUI; any other association makes
            // this cast throw.
            1 -> host.eventHandler.navigate(
                ActionThreadToSubmitAssignmentArgs(
                    assignmentId = (message.associationUI as AssociationUI.AssignmentUI).id
                )
            )
            // Sends on the IO dispatcher in the view model's scope, so the work is not tied to
            // this click or to the view.
            2 -> host.eventHandler.viewModelScope.launch(
                Dispatchers.IO
            ) {
                host.eventHandler.sendMessageCoroutine(message)
            }
            else -> host.onMessageClick(message)
        }
    }
}
