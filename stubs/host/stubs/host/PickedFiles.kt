package stubs.host

import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The device's documents app as the host's `pick` answers a file picker: the files of this machine
 * that were picked, served under `content://stubs.host.files/<name>` with their name, size, type
 * and bytes, as a document provider serves them.
 */
class PickedFiles : ContentProvider() {

    companion object {
        const val AUTHORITY = "stubs.host.files"
        private val files = ConcurrentHashMap<String, File>()

        /** Serves [file] and returns its address. */
        fun add(file: File): Uri {
            files[file.name] = file
            return Uri.parse("content://$AUTHORITY/${Uri.encode(file.name)}")
        }
    }

    private fun file(uri: Uri): File? = uri.lastPathSegment?.let { files[it] }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val file = file(uri) ?: return null
        val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        return MatrixCursor(columns).apply {
            addRow(columns.map { if (it == OpenableColumns.SIZE) file.length() else if (it == OpenableColumns.DISPLAY_NAME) file.name else null })
        }
    }

    override fun getType(uri: Uri): String? =
        file(uri)?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.extension.lowercase()) }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? =
        file(uri)?.let { ParcelFileDescriptor.open(it, ParcelFileDescriptor.MODE_READ_ONLY) }

    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? =
        file(uri)?.let { AssetFileDescriptor(Kept(openFile(uri, mode)!!), 0, it.length()) }

    /**
     * The descriptor handed out: the app closes it when it has read the size, but this JVM can't
     * close a descriptor through Robolectric (java.io isn't opened to it), so the file stays open
     * for the session. The app reads the bytes through the resolver's input stream.
     */
    private class Kept(wrapped: ParcelFileDescriptor) : ParcelFileDescriptor(wrapped) {
        override fun close() = Unit
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
