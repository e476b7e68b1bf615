package com.branelor.submit.assignment

import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.attachment.model.AttachmentUI
import app.attachments.Link2
import app.attachments.util.AttachmentUtils
import com.branelor.attachments.provider.domain.Attachment

/**
 * The submit form's files card: the attachments sheet (images, documents, files, video, links)
 * over the form. What is already attached comes in as the sheet's selection (a file of the same
 * name is refused); each file it uploads, to the assignments' attachments section (the section
 * [SubmitAssignmentViewModel.uploadAttachments] reads back), goes to the submission; the links
 * inserted in it are written into the comment to the teacher, one a line, after what is typed.
 */
fun attachSubmissionFiles(fragmentManager: FragmentManager, viewModel: SubmitAssignmentViewModel, comment: EditText) {
    AttachmentUtils.showAttachmentsDialog(
        fragmentManager,
        ArrayList(viewModel.attachments.value.orEmpty().map { Attachment(id = it.id, public_url = it.url, fileName = it.fileName, mime_type = it.mimeType) }),
        sectionName = "assignments",
        attachmentListener = { result ->
            viewModel.addAttachments((result as? List<*>).orEmpty().filterIsInstance<Attachment>()
                .map { AttachmentUI(it.id, it.fileName, it.public_url, it.mime_type) })
        },
        linkListener = { result ->
            val links = (result as? List<*>).orEmpty().filterIsInstance<Link2>().map { it.url }
            if (links.isNotEmpty()) {
                comment.append((if (comment.text.isNullOrEmpty()) "" else "\n") + links.joinToString("\n"))
            }
        },
        showVideo = true
    )
}
