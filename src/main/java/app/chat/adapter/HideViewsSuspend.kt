package app.chat.adapter

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Hides the timestamp, divider and options three seconds after the call, unless the calling
 * coroutine is cancelled first.
 */
suspend fun hideViews(holder: MessageViewHolder) {
    val delayDuration = 3000L
    delay(delayDuration)
    holder.binding.timestamp.visibility = View.GONE
    holder.binding.broadcastDivider.visibility = View.GONE
    holder.binding.bOptions.visibility = View.GONE
}

/** [hideViews] as the block that DispatchClickListener launches in the view model's scope. */
@Suppress("FunctionName")
fun HideViewsSuspend(holder: MessageViewHolder): suspend CoroutineScope.() -> Unit = { hideViews(holder) }
