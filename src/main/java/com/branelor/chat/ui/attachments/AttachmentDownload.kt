package com.branelor.chat.ui.attachments

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.branelor.chat.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Saves the attachment at [url] to [uri], the place the user chose in the system's "create
 * document" picker, off the main thread; then tells whether the file was saved.
 */
fun downloadAttachmentFile(url: String, uri: Uri, context: Context) {
    val appContext = context.applicationContext
    CoroutineScope(Dispatchers.IO).launch {
        val saved = runCatching {
            appContext.contentResolver.openOutputStream(uri)?.use { out ->
                URL(url).openStream().use { it.copyTo(out) }
            } != null
        }.getOrDefault(false)
        withContext(Dispatchers.Main) {
            val message = if (saved) R.string.chat_attachment_downloaded else R.string.attachments_open_error
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
