/*
 * Handles one of two broadcast kinds, chosen by the constructor. For a download started by
 * DownloadFileManager, it looks up the final status and passes it to a listener. For a package
 * broadcast about Google Play services, it calls PlayServicesUpdateCallback.onUpdated. kind picks
 * the branch in onReceive and decides how callback and downloadManager are cast.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import playservices.PlayServicesUpdateCallback

class DownloadReceiver : BroadcastReceiver {
    // 0: reports the status of a finished download, 1: waits for a Google Play services package change
    val kind: Int
    /**
     * Holds either the (Int) -> Unit status listener or the PlayServicesUpdateCallback, matching
     * kind. For kind 0, downloadManager holds the DownloadFileManager.
     */
    val callback: Any?
    var downloadManager: Any? = null

    constructor(callback: PlayServicesUpdateCallback) : super() {
        kind = 1
        this.callback = callback
    }

    constructor(fileManager: DownloadFileManager, onDownloadFileListener: (Int) -> Unit) : super() {
        kind = 0
        downloadManager = fileManager
        callback = onDownloadFileListener
    }

    @Synchronized
    fun unregister() {
        val context = downloadManager as Context?
        context?.unregisterReceiver(this)
        downloadManager = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                // A missing extra reads as -1. The broadcast is handled only if the id equals the
                // file manager's current downloadId.
                val downloadingId: Long = intent?.getLongExtra("extra_download_id", -1L) ?: -1L
                val local3_2 = downloadManager as DownloadFileManager
                if (local3_2.downloadId == downloadingId) {
                    val query = local3_2.downloadManager.query(DownloadManager.Query().setFilterById(downloadingId))
                    // An empty cursor, meaning there is no row for the id, skips the listener, and
                    // the cursor is closed in both cases.
                    if (query.moveToFirst()) {
                        @Suppress("UNCHECKED_CAST")
                        val listener = callback as (Int) -> Unit
                        // Passes the value of the status column as it is.
                        listener.invoke(query.getInt(query.getColumnIndex("status")))
                    }
                    query.close()
                }
                return
            }
            else -> {
                val data = intent!!.data
                // Reacts only when the intent's data names the com.google.android.gms package, and
                // then notifies the callback and unregisters.
                if ("com.google.android.gms" == data?.schemeSpecificPart) {
                    (callback as PlayServicesUpdateCallback).onUpdated()
                    unregister()
                }
                return
            }
        }
    }
}
