/*
 * Streams the file at an attachment URL into an already opened file descriptor and tells the
 * calling screen when it succeeds. The copy runs in the caller's coroutine context, and only the
 * success handling moves to the main thread through the scope from scopeHolder. Errors are
 * reported through fragment.showMessage with the exception message and do not propagate.
 * fragment.kind picks the screen: 0 only shows a snackbar, while 1 and any other value also mark
 * the URL as downloaded in that screen's view model.
 */
package app.chat.messages

import android.os.ParcelFileDescriptor
import android.view.View
import app.chat.thread.MessageCallback
import app.coroutines.ScopeHolder
import app.ui2.showSnackbar
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun downloadFile(
    fileDescriptor: ParcelFileDescriptor?,
    fragment: MessageCallback,
    attachmentUrl: String,
    scopeHolder: ScopeHolder
) {
    var outputStream: FileOutputStream? = null
    var inputStream: InputStream? = null
    if (fileDescriptor == null) {
        fragment.showMessage("FileDescriptor is null")
    }
    var urlConnection: HttpURLConnection? = null
    // Set only after the whole body is copied, so a failure at any step leaves it false and no
    // success snackbar appears.
    var downloaded = false
    try {
        val url = URL(attachmentUrl)
        urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.connect()
        // Obtain an InputStream from the API's response
        inputStream = urlConnection.inputStream
        // Create an OutputStream to write to the file
        outputStream =
            FileOutputStream(fileDescriptor?.fileDescriptor)
        // Read bytes from the InputStream and write them to the FileOutputStream
        val buffer = ByteArray(4096)
        var bytesRead: Int
        // Copies in 4096-byte chunks until read returns -1 at the end of the stream; only
        // bytesRead bytes of each chunk are written, because the last read may fill less of the
        // buffer.
        while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
            outputStream.write(buffer, 0, bytesRead)
        }
        downloaded = true
    } catch (e: Exception) {
        // An exception with no message is reported as an empty string.
        fragment.showMessage(e.message ?: "")
        e.printStackTrace()
    } finally {
        // Close the InputStream, OutputStream, and the URLConnection
        try {
            // The output stream closes before the input stream; if its close throws, the input
            // close is skipped and only that message is shown.
            outputStream?.close()
            inputStream?.close()
        } catch (e: IOException) {
            fragment.showMessage(e.message ?: "")
        }
        // Disconnecting sits outside the inner try, so it runs even when closing a stream failed.
        urlConnection?.disconnect()
        // The UI step is launched on the main thread because it touches fragments and views, and
        // this function does not wait for it to finish.
        if (downloaded) (scopeHolder.scope as CoroutineScope).launch(Dispatchers.Main) {
            when (fragment.kind) {
                0 -> {
                    val threadFragment = fragment.fragment as MessagesThreadFragment
                    val view: View = threadFragment.binding.root
                    view.showSnackbar(threadFragment.getString(2132017422))
                }

                1 -> {
                    val attachmentsFragment = fragment.fragment as MessagesThreadAttachmentsFragment
                    attachmentsFragment.viewModel.onAttachmentDownloaded(attachmentUrl)
                    val view: View = attachmentsFragment.binding.root
                    view.showSnackbar(attachmentsFragment.getString(2132017422))
                }

                else -> {
                    val infoFragment = fragment.fragment as ThreadInfoFragment
                    infoFragment.viewModel.onAttachmentDownloaded(attachmentUrl)
                    // _binding is force-unwrapped, so the info fragment's view must still exist
                    // when this coroutine runs.
                    val view: View = infoFragment._binding!!.root
                    view.showSnackbar(infoFragment.getString(2132017422))
                }
            }
        }
    }
}
