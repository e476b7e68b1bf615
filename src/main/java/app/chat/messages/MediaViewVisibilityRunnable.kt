/*
 * Hides parts of a media message row when run: index 0 removes the timestamp from layout, and any
 * other index makes both the attachment button and the card invisible while keeping their space.
 */
package app.chat.messages

import android.view.View

class MediaViewVisibilityRunnable(
    val holder: MessageViewHolder,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            AnimationControlIndex -> holder.binding.timestamp.visibility = View.GONE

            else -> holder.binding.apply {
                attachmentButton.visibility = View.INVISIBLE
                cardView.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        private const val AnimationControlIndex = 0
    }
}
