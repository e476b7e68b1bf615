/*
 * A back-key handler shared by three bottom sheets. Each branch casts the fragment to its own
 * sheet class, so a type that doesn't match the fragment throws ClassCastException on the first
 * key. Returning true consumes the key, and false leaves it to the dialog.
 */
package app.chat.thread

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Dismisses the bottom sheet on back; type selects which sheet it is attached to.
class BottomSheetKeyListener(
    private val fragment: BottomSheetDialogFragment,
    private val type: Int
) : DialogInterface.OnKeyListener {
    override fun onKey(
        dialogInterface: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return when (type) {
            // Type 0 dismisses on any back event, both down and up, while type 1 and the rest act
            // only on the up action.
            0 -> {
                val _this = fragment as RecordAudioMessageFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    _this.dismiss()
                    true
                } else {
                    false
                }
            }

            1 -> {
                val _this = fragment as RemoveMessageFlagBottomSheetDialog
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    _this.dismiss()
                    // After dismissing, the sheet passes ThreadEvents to its view model's dialog
                    // live data.
                    _this.viewModel.setDialogMutableLiveData(ThreadEvents)
                    true
                } else {
                    false
                }
            }

            else -> {
                val _this = fragment as DocumentsBottomSheetDialog
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    _this.dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }

}
