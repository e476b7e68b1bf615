/*
 * Hides part of a document row when run: index 0 removes the timestamp from layout, and any other
 * index makes the download button invisible while keeping its space.
 */
package app.chat.messages

import android.view.View

class DocumentViewVisibilityRunnable(
    val holder: DocumentAttachmentViewHolder,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            AnimationControlIndex -> holder.binding.timestamp.visibility = View.GONE
            else -> holder.binding.downloadButton.visibility = View.INVISIBLE
        }
    }

    companion object {
        private const val AnimationControlIndex = 0
    }
}
