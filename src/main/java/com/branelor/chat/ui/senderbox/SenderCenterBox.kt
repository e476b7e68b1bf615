/*
 * Builds the message composer view by inflating a layout with a message field, a gallery button
 * and two recycler lists, one for images and one for documents. The view is the AttachmentListener
 * for both lists' adapters. It hands their add, open and remove events on to the registered
 * listener, which it casts to MessagesThreadFragment. Owner code pushes the current attachment
 * lists in through setDocuments and setImages. Each setter shows its list only when the list is
 * non-empty, then calls update on the FormHost that init builds from the field layout and both
 * lists.
 */
package com.branelor.chat.ui.senderbox

import app.main.state.NavigationClickListener
import app.media.attachments.AttachmentAdapter
import app.media.attachments.SecondaryAttachmentAdapter
import app.media.attachments.SpacingItemDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.annotation.AttrRes
import androidx.compose.ui.platform.ScreenValueCallback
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
import kotlinx.coroutines.flow.MutableSharedFlow

class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), AttachmentListener {

    /**
     * Receives the forwarded attachment events. It is null until setListener or a direct
     * assignment sets it, and while it is null those events are dropped.
     */
    internal var listener: SenderCenterListener? = null
    /**
     * Both adapters get this view as their AttachmentListener, so events from rows in either list
     * come back through the overrides below.
     */
    private val imageAdapter = SecondaryAttachmentAdapter(this)
    private val documentAdapter = AttachmentAdapter(this)
    private val imagesRecycler: RecyclerView
    private val documentsRecycler: RecyclerView
    internal val messageInput: TextInputEditText
    private val attachmentComposer: FormHost

    /**
     * The messages the user sends from the box; the open thread collects them (ThreadCallback 8),
     * and one sent while nothing collects (no thread open) is dropped.
     */
    val send = MutableSharedFlow<MessageDraft>(extraBufferCapacity = 1)

    /**
     * Runs after the field initializers above, so both adapters exist before they are attached,
     * and it assigns the four vals declared without initializers. Each findViewById is forced with
     * !!, so the inflated layout must contain every id used here or construction throws.
     */
    init {
        val view = inflate(context, R.layout.sender_center_box, this)
        val messageLayout = view.findViewById<TextInputLayout>(R.id.senderMessageTextInputLayout)!!
        imagesRecycler = view.findViewById<RecyclerView>(R.id.sender_box_images)!!
        documentsRecycler = view.findViewById<RecyclerView>(R.id.sender_box_files)!!
        messageInput = view.findViewById<TextInputEditText>(R.id.sender_box_text_field)!!
        val gallery = view.findViewById<ImageButton>(R.id.gallery_button)!!

        // Only the image list gets the spacing decoration; the document list has none.
        imagesRecycler.addItemDecoration(SpacingItemDecoration())
        imagesRecycler.adapter = imageAdapter
        documentsRecycler.adapter = documentAdapter
        gallery.setOnClickListener(NavigationClickListener(12, this))

        // Built last, after both recyclers have their adapters and the message layout has been
        // found.
        attachmentComposer = FormHost(
            messageLayout,
            documentsRecycler,
            imagesRecycler,
            ScreenValueCallback(28, this)
        )
    }

    /**
     * Forwards only when a listener is set, and the listener must be a MessagesThreadFragment or
     * the cast throws; the open and remove callbacks below follow the same rule.
     */
    override fun onAttachmentAdded(attachment: AttachmentUI) {
        listener?.let { (it as MessagesThreadFragment).onAttachmentAdded(attachment) }
    }

    override fun onAttachmentOpened(attachment: AttachmentUI) {
        listener?.let { (it as MessagesThreadFragment).onAttachmentOpened(attachment) }
    }

    /**
     * The sender box does not handle downloads or message selection; these two overrides do
     * nothing.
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

    fun setDocuments(documents: List<AttachmentUI>) {
        // The scroll is passed as the commit callback, so it runs once the new list is in place.
        // With three documents it scrolls to position 2, the last one.
        documentAdapter.submitList(documents) { documentsRecycler.scrollToPosition(documents.size - 1) }
        // An empty list hides the row with GONE, so it takes no space in the layout.
        documentsRecycler.visibility = if (documents.isNotEmpty()) View.VISIBLE else View.GONE
        // Runs on every call, whether or not the list content changed; setImages does the same.
        attachmentComposer.update()
    }

    fun setImages(images: List<AttachmentUI>) {
        imageAdapter.submitList(images) { imagesRecycler.scrollToPosition(images.size - 1) }
        imagesRecycler.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        attachmentComposer.update()
    }

    fun setListener(l: SenderCenterListener) {
        listener = l
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
