package app.attachments.ui

import app.attachment.model.AttachmentUI
import app.ui2.fetchPageTitle
import app.ui2.isGoogleDriveUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class AttachmentLinkResolver(
    private val holder: AttachmentViewHolder,
    private val attachment: AttachmentUI,
) {
    // Shows a resolved name instead of the raw link for Google Drive and Docs links.
    suspend fun resolve() {
        var url = attachment.url
        // Only these links get a page-title lookup; every other url is shown as is.
        if (url.isGoogleDriveUrl() || url.startsWith("https://docs.google.com")) {
            url = fetchPageTitle(url) ?: url
        }
        // The lookup runs on the coroutine's dispatcher, which the caller sets, and the name is set
        // on the main thread; a lookup cancelled by a rebind of the holder writes nothing.
        currentCoroutineContext().ensureActive()
        withContext(Dispatchers.Main) { holder.binding.fileName.text = url }
    }
}
