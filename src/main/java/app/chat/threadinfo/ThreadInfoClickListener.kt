/*
 * Handles clicks on the thread info screen. Kind 0 navigates back, and any other kind dispatches
 * ThreadInfoEvent.Click to the view model.
 */
package app.chat.threadinfo

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class ThreadInfoClickListener(
    private val fragment: ThreadInfoFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.getViewModel().dispatch(ThreadInfoEvent.Click)
        }
    }
}
