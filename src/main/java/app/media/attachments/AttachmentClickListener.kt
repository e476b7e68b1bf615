/*
 * Routes a click to the adapter's listener with the item captured at bind time.
 * ATTACHMENT_ITEM_CLICK calls onAttachmentClick, and any other type value calls
 * onAttachmentRemove.
 */
package app.media.attachments

import android.view.View
import app.attachment.model.AttachmentUI

class AttachmentClickListener(
    private val adapter: AttachmentAdapter,
    private val attachment: AttachmentUI,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            AttachmentAdapter.ATTACHMENT_ITEM_CLICK -> {
                adapter.listener.onAttachmentClick(attachment)
            }
            else -> {
                adapter.listener.onAttachmentRemove(attachment)
            }
        }

    }
}
