/*
 * Hides part of an audio row when run: index 0 removes the timestamp from layout, and any other
 * index makes the action button invisible while keeping its space.
 */
package app.chat.messages

import android.view.View

class AudioViewVisibilityRunnable(
    val holder: AudioAttachmentViewHolder,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            AnimationControlIndex -> holder.binding.timestamp.visibility = View.GONE
            else -> holder.binding.actionButton.visibility = View.INVISIBLE
        }
    }

    companion object {
        private const val AnimationControlIndex = 0
    }
}
