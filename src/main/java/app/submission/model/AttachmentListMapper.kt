package app.submission.model

import app.attachment.model.AttachmentUI
import app.classwork.list.PostMapper
import com.branelor.attachments.provider.domain.Attachment

/** A server's attachment list as the screens' attachments. */
class AttachmentListMapper {
    fun map(attachments: List<Attachment>?): List<AttachmentUI> = PostMapper.mapAttachmentList(attachments)
}
