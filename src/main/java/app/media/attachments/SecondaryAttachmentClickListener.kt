/*
 * Forwards a click to the adapter's listener with the item captured at bind time.
 * ATTACHMENT_ITEM_CLICK calls onAttachmentClick, and every other type value calls
 * onAttachmentDownload.
 */
package app.media.attachments

import android.view.View
import app.attachment.model.AttachmentUI

class SecondaryAttachmentClickListener(
    private val adapter: SecondaryAttachmentAdapter,
    private val attachment: AttachmentUI,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            SecondaryAttachmentAdapter.ATTACHMENT_ITEM_CLICK -> {
                adapter.listener.onAttachmentClick(attachment)
            }
            else -> {
                adapter.listener.onAttachmentDownload(attachment)
            }
        }
    }
}
