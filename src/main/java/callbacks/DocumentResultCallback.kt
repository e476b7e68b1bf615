package callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.branelor.chat.ui.attachments.downloadAttachmentFile
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

/**
 * The address the user chose in the system's "create document" picker (null when cancelled).
 * Kind 7: the thread info screen's attachment ([ThreadInfoFragment.lastAttachmentUrl]) is saved
 * there.
 */
class DocumentResultCallback(private val kind: Int, private val target: Any) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        when (kind) {
            7 -> {
                val fragment = target as ThreadInfoFragment
                downloadAttachmentFile(fragment.lastAttachmentUrl, uri, fragment.requireContext())
            }
        }
    }
}
