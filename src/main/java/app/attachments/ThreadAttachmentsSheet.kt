package app.attachments

import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.attachment.model.AttachmentUI
import app.attachments.util.AttachmentUtils
import com.branelor.attachments.provider.domain.Attachment

/**
 * The attachments sheet as a chat thread opens it from the sender box's attach button: images,
 * documents, forms, links, files and video, uploaded to the thread's attachments section. The
 * files already attached to the next message come in as the sheet's selection (they count toward
 * its limits and a file of the same name is refused); the files the sheet holds when it closes go
 * back to the message, and the links inserted in it into the message's text.
 */
object ThreadAttachmentsSheet {

    /** The most files one message carries (the thread's own cap, MessagesThreadViewModel.addAttachment). */
    const val MAX_PER_MESSAGE = 10

    /**
     * Opens the sheet over the thread; [onAttached] hears the files the sheet holds when it closes
     * (a list of [Attachment]s).
     * The links inserted in it are written into the message's [textField], one a line, after what
     * is typed there.
     */
    fun show(fragmentManager: FragmentManager, attached: List<AttachmentUI>, textField: EditText, onAttached: (Any?) -> Unit) {
        AttachmentUtils.showAttachmentsDialog(
            fragmentManager,
            ArrayList(attached.map { Attachment(id = it.id, public_url = it.url, fileName = it.fileName, mime_type = it.mimeType) }),
            sectionName = "chat_threads",
            attachmentListener = onAttached,
            linkListener = { result ->
                val links = (result as? List<*>).orEmpty().filterIsInstance<Link2>().map { it.url }
                if (links.isNotEmpty()) {
                    textField.append((if (textField.text.isNullOrEmpty()) "" else "\n") + links.joinToString("\n"))
                }
            },
            formsAttachmentLimit = MAX_PER_MESSAGE,
            showVideo = true
        )
    }
}
