package thread

import android.Manifest
import androidx.core.app.ActivityCompat
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.viewModel

/**
 * The thread screen's actions by kind: 0 asks the system for the camera (the camera permission
 * prompt's Allow), 1 leaves it (Cancel); 2 gives the screen's attachment helper (the view model's
 * [app.attachments.util.AttachmentUtils]).
 */
class LoginFlowCoroutine(private val fragment: MessagesThreadFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ActivityCompat.requestPermissions(fragment.requireActivity(), arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST)
        2 -> fragment.viewModel.attachmentsUIDataMapper
        else -> Unit
    }

    private companion object {
        const val CAMERA_REQUEST = 13
    }
}
