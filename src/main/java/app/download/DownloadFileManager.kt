/*
 * Enqueues a file download with the system DownloadManager into the public Downloads directory and
 * reports its final status through a callback. start must run first, because it fetches the
 * DownloadManager and creates the DownloadReceiver that holds the callback. download then
 * registers that receiver for completion broadcasts and stores the enqueued id, which the receiver
 * checks against each broadcast. detach unregisters the receiver.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.ui2.sanitizeFileName

class DownloadFileManager {
    /**
     * Stays -1 until the first enqueue. Each download overwrites it, so only the most recent
     * download's completion reaches the listener.
     */
    var downloadId: Long = -1
    lateinit var downloadManager: DownloadManager

    var receiver: DownloadReceiver? = null

    fun start(context: Context, onDownloadFileListener: (Int) -> Unit) {
        this.downloadManager = context.getSystemService("download") as DownloadManager
        this.receiver = DownloadReceiver(this, onDownloadFileListener)
    }

    fun download(context: Context, fileName: String, fileUrl: String) {
        if ((Build.VERSION.SDK_INT >= 33)) {
            ReceiverCompat.register(context, this.receiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
            )
        } else {
            context.registerReceiver(this.receiver, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"))
        }
        // The sanitized name is used both as the notification title and as the file name in
        // Downloads.
        val title = fileName.sanitizeFileName()
        this.downloadId = this.downloadManager.enqueue(
            DownloadManager.Request(Uri.parse(fileUrl))
                .setAllowedOverRoaming(true)
                .setNotificationVisibility(0)
                .setTitle(title)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)
        )
    }

    /**
     * Stops listening for finished downloads in [context]. The receiver is only registered while a
     * download runs, so an unregistered one is passed over.
     */
    fun detach(context: Context) {
        val current = receiver ?: return
        try {
            context.unregisterReceiver(current)
        } catch (notRegistered: IllegalArgumentException) {
        }
    }
}
