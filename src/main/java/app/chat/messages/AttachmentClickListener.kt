/*
 * Forwards a click on an attachment control to the adapter's listener, along with the adapter's
 * current message and the attachment this listener was built for. The index given at construction
 * sets only the final boolean: indices 0, 1 and 2 pass false, and any other index passes true.
 */
package app.chat.messages

import android.view.View
import app.attachment.model.AttachmentUI

class AttachmentClickListener(
    val adapter: MessagesThreadAdapter,
    val attachment: AttachmentUI,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> with(adapter) {
                listener.onAttachmentClick(
                    message,
                    attachment,
                    false
                )
            }

            1 -> with(adapter) {
                listener.onAttachmentClick(
                    message,
                    attachment,
                    false
                )
            }

            2 -> with(adapter) {
                listener.onAttachmentClick(
                    message,
                    attachment,
                    false
                )
            }

            else -> with(adapter) {
                // For example, an index of 3 or -1 lands here and passes true.
                listener.onAttachmentClick(
                    message,
                    attachment,
                    true
                )
            }
        }
    }
}
