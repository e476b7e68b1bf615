package com.branelor.chat.ui.senderbox

import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.adapter.AttachedFilesAdapter
import app.main.state.NavigationClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.attachments.AttachmentListener
import attachments.SenderCenterListener
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.attachment.model.AttachmentUI
import app.collect.FormHost

/**
 * Compound view for composing a message: a text field plus two attachment strips, images and
 * documents, each hidden when its list is empty.
 */
class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), AttachmentListener {

    internal var listener: SenderCenterListener? = null
    private val imagesRecycler: RecyclerView
    private val documentsRecycler: RecyclerView
    internal val messageInput: TextInputEditText
    private val attachmentComposer: FormHost

    init {
        val view = inflate(context, R.layout.sender_center_box, this)
        val messageLayout = view.findViewById<TextInputLayout>(R.id.senderMessageTextInputLayout)!!
        imagesRecycler = view.findViewById<RecyclerView>(R.id.sender_box_images)!!
        documentsRecycler = view.findViewById<RecyclerView>(R.id.sender_box_files)!!
        messageInput = view.findViewById<TextInputEditText>(R.id.sender_box_text_field)!!
        val gallery = view.findViewById<ImageButton>(R.id.gallery_button)!!
        gallery.setOnClickListener(NavigationClickListener(12, this))

        attachmentComposer = FormHost(
            messageLayout,
            documentsRecycler,
            imagesRecycler,
            { text -> listener?.onMessageSubmitted(text) }
        )
    }

    override fun onAttachmentAdded(attachment: AttachmentUI) {
        // Every callback here casts the listener to MessagesThreadFragment, so a listener of any
        // other type fails with a ClassCastException once an attachment event fires. Nothing is
        // forwarded while no listener is set.
        listener?.let { (it as MessagesThreadFragment).onAttachmentAdded(attachment) }
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        listener?.let { (it as MessagesThreadFragment).onAttachmentOpened(attachment) }
    }

    /**
     * Downloads and message selection are ignored in the sender box, and only added, opened and
     * removed attachments are forwarded.
     */
    override fun onAttachmentDownloaded(attachment: AttachmentUI) {}

    override fun onAttachmentRemoved(attachment: AttachmentUI) {
        listener?.let { (it as MessagesThreadFragment).onAttachmentRemoved(attachment) }
    }

    override fun onMessageAttachmentSelected(
        message: MessageUI,
        attachment: AttachmentUI,
        isSelected: Boolean
    ) {}

    /** The files attached to the next message, by name (the strip hides while there are none). */
    fun showAttachedFiles(files: List<AttachmentUI>) {
        if (documentsRecycler.adapter == null) {
            documentsRecycler.layoutManager = LinearLayoutManager(context)
            documentsRecycler.adapter = AttachedFilesAdapter(::onAttachmentRemoved)
        }
        (documentsRecycler.adapter as AttachedFilesAdapter).submitList(files)
        documentsRecycler.visibility = if (files.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setListener(l: SenderCenterListener) {
        listener = l
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
