// Lines of SenderCenterBox that wait for their missing pieces (the attachment strip adapters and
// spacing, the attachment composer, the add-attachments click branch): kept here verbatim, out of
// the build.
package com.branelor.chat.ui.senderbox

import androidx.compose.ui.platform.s0_2
import app.media.attachments.AttachmentAdapter
import app.media.attachments.SecondaryAttachmentAdapter
import app.media.attachments.SpacingItemDecoration
import app.main.state.NavigationClickListener
    private val imageAdapter = SecondaryAttachmentAdapter(this)
    private val documentAdapter = AttachmentAdapter(this)

        // Only the image strip gets spacing between items. The document strip keeps the adapter's
        // default layout.
        imagesRecycler.addItemDecoration(SpacingItemDecoration())
        imagesRecycler.adapter = imageAdapter
        documentsRecycler.adapter = documentAdapter

    fun setDocuments(documents: List<AttachmentUI>) {
        documentAdapter.setItems(documents)
        // GONE rather than INVISIBLE, so an empty strip takes no space in the layout.
        documentsRecycler.visibility = if (documents.isNotEmpty()) View.VISIBLE else View.GONE
        documentsRecycler.k0(documentAdapter.getItemCount())
        // The composer holds both recyclers and the message layout, so it is refreshed after each
        // list change and sees the new visibility.
        attachmentComposer.update()
    }

    fun setImages(images: List<AttachmentUI>) {
        imageAdapter.setItems(images)
        imagesRecycler.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        imagesRecycler.k0(imageAdapter.getItemCount())
        attachmentComposer.update()
    }
