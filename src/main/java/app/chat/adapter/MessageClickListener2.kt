/*
 * Handles a tap on one chat message row, choosing the action by the message's status code. Status
 * 2 sends the message to the adapter's view model as an OpenFailedMessageOptions event. Status 3
 * expands the row's details and schedules their collapse in the view model's coroutine scope. Any
 * other status does nothing.
 */
package app.chat.adapter

import androidx.lifecycle.viewModelScope
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.chat.thread.OpenFailedMessageOptions
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageClickListener2(
    private val message: MessageUI,
    private val holder: MessageViewHolder2,
    private val showMarker: Boolean,
    private val adapter: ChatMessageAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (message.status) {
            2 -> {
                adapter.viewModel.onEvent(OpenFailedMessageOptions(message))
            }
            3 -> {
                if (message.status != 2) {
                    // Reveal the timestamp and info, then hide them again after three seconds
                    val binding = holder.binding
                    // Called before the visibility changes so that ChangeBounds animates the row's
                    // change of size instead of jumping to it.
                    TransitionManager.beginDelayedTransition(binding.root as ViewGroup, ChangeBounds())
                    binding.timestamp.visibility = View.VISIBLE
                    // The marker is shown here, and hidden later, only when the listener was built
                    // with showMarker true.
                    if (showMarker) {
                        binding.messageMarker.visibility = View.VISIBLE
                    }
                    if (message.status != 1) {
                        binding.bInfo.visibility = View.VISIBLE
                    }
                    // Applies pending data binding work now instead of on the next frame.
                    binding.executePendingBindings()
                    // The hide runs in the view model's scope, so it follows the view model's
                    // lifetime rather than the row view's, and it runs after a 3000 ms delay.
                    holder.adapter.viewModel.viewModelScope.launch {
                        delay(3000L)

                        holder.binding.timestamp.visibility = View.GONE

                        if (showMarker) {
                            holder.binding.messageMarker.visibility = View.GONE
                        }

                        holder.binding.bInfo.visibility = View.GONE
                    }
                }
            }
        }
    }
}
