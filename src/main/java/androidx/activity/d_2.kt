package androidx.activity

import app.images.ImageCallback
import app.ui2.hideKeyboard
import com.branelor.app.main.activity.MainActivity

/**
 * The shell's posted actions, merged into one Runnable; the kind picks the action. Kind 15 (posted
 * on the progress overlay while the shell loads): the keyboard of the focused field closes, as the
 * overlay takes the input. Kind 19 (posted by app.ui2.ImageViewTarget on its view): the image
 * callback is told the drawable is ready.
 */
class d_2(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (target as MainActivity).binding.progressOverlay.hideKeyboard()
            19 -> (target as ImageCallback).onImageReady()
        }
    }
}
