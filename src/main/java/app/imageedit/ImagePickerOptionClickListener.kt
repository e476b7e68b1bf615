/*
 * Handles taps on the photo-source sheet: position 0 reports CAMERA, any other GALLERY, to the
 * sheet's onSelectedOption callback, then closes the sheet.
 */
package app.imageedit

import android.view.View
import com.branelor.imageeditor.ChooseInputPhotoBottomSheetDialog

class ImagePickerOptionClickListener(
    private val dialog: ChooseInputPhotoBottomSheetDialog,
    private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> dialog.onSelectedOption.invoke(ImageSource.CAMERA)
            else -> dialog.onSelectedOption.invoke(ImageSource.GALLERY)
        }

        dialog.dismiss()
    }
}
