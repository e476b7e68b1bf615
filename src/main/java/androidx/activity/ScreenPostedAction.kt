package androidx.activity

import androidx.core.view.updatePadding
import app.images.ImageCallback
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.ui2.hideKeyboard
import com.branelor.app.main.activity.MainActivity

/**
 * The shell's posted actions, merged into one Runnable; the kind picks the action. Kind 15 (posted
 * on the progress overlay while the shell loads): the keyboard of the focused field closes, as the
 * overlay takes the input. Kind 19 (posted by app.ui2.ImageViewTarget on its view): the image
 * callback is told the drawable is ready. Kinds 22 and 23 (posted by app.dialogs.SheetShowListener):
 * the news and selection sheets make room for the button or footer pinned over their end.
 */
class ScreenPostedAction(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (target as MainActivity).binding.progressOverlay.hideKeyboard()
            19 -> (target as ImageCallback).onImageReady()
            // Posted by the news sheet's show listener once the share button is added: the
            // article keeps the button's height free at its end, so its last lines stay readable.
            22 -> (target as NewsDetailsDialogFragment).run {
                binding.scrollView.updatePadding(bottom = fab.height)
            }
            // Posted by the selection sheet's show listener once the footer is added: the list
            // keeps the footer's height free at its end, so the last option is not hidden.
            23 -> (target as SelectionBottomSheetDialog<*>).run {
                binding.root.updatePadding(bottom = doneBinding.root.height)
            }
        }
    }
}
