/*
 * Handles the keyboard's next action on the name field by dropping its focus, hiding the soft
 * keyboard and selecting the image that follows the current one.
 */
package app.imageedit

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.extensions.orZero
import com.branelor.imageeditor.ImageEditorActivity

class EditorActionHandler(
    private val activity: ImageEditorActivity,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // 5 is the IME "next" action: move on to the following image
        if (actionId == 5) {
            activity.binding.nameInput.clearFocus()
            val imm = activity.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(activity.binding.nameInput.windowToken, 0)
            val index = activity.viewModel.selectedItemLive.value?.position?.inc()
            // Example: with three images, selected position 1 gives index 2, which is selected; at
            // position 2, index 3 fails the check. With no selection or no list, nothing is
            // selected.
            if (index != null && index < activity.viewModel.imagesLive.value?.size.orZero()) {
                activity.viewModel.selectImage(activity.viewModel.imagesLive.value?.get(index))
            }
            return true
        }
        return false
    }
}
