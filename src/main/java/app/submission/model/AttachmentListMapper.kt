package app.submission.model

import app.attachment.model.AttachmentUI
import app.classwork.list.PostMapper
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.rooms.forms.provider.repository.remote.api.models.AnswersDTO
import com.branelor.rooms.forms.provider.repository.remote.api.models.SubmitAnswersDTO

/** A server's attachment list as the screens' attachments. */
class AttachmentListMapper {
    companion object {
        fun mapAttachments(attachments: List<Attachment>?): List<AttachmentUI> = PostMapper.mapAttachmentList(attachments)
    }

    fun map(attachments: List<Attachment>?): List<AttachmentUI> = PostMapper.mapAttachmentList(attachments)

    /**
     * A form response's files as its answers (FormsRepository.submitAnswers for [formId] of
     * [studentId]): each file answers with its address.
     */
    fun toSubmitAnswersDTO(formId: String, studentId: String, files: List<Attachment>): SubmitAnswersDTO =
        SubmitAnswersDTO(files.map { AnswersDTO(elementId = it.id, answerText = it.public_url.ifEmpty { it.presigned_url }) })
}
