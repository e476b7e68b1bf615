/*
 * Routes editor callbacks into ImageEditorActivity, with each instance fixed to one type code at
 * construction. invoke casts its single argument to the type that code expects, then acts on the
 * activity's toolbar menu, launchers, binding or view model. The photo menu path chains instances:
 * code 5 opens a bottom sheet, and that sheet's selection goes to a new code 4 instance, which
 * starts the camera or the picker. Each code must be paired with the right argument type, or the
 * cast fails at runtime.
 */
package app.imageedit

import android.app.Activity
import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import com.branelor.imageeditor.ChooseInputPhotoBottomSheetDialog
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.R
import java.io.Serializable
import mediapicker.PickerRequests

class ImageEditorLambda(
    private val activity: ImageEditorActivity,
    private val type: Int,
) : Function1<Any?, Unit> {
    /**
     * Codes 0 to 7 each pick a handler, and any other code ends editing. Codes 3, 6 and 7 accept
     * null, while the Boolean, InputPhotoOption and Int casts throw on null.
     */
    override fun invoke(p0: Any?) {
        when (type) {
            0 -> handleProcessingState(p0 as Boolean)
            1 -> handleCaptureState(p0 as Boolean)
            2 -> handleImagesAvailable(p0 as Boolean)
            3 -> handleImageSelected(p0 as EditorImage?)
            4 -> handleCameraSettingsOption(p0 as InputPhotoOption)
            5 -> handlePhotoMenuRequest(p0 as Int)
            @Suppress("UNCHECKED_CAST")
            6 -> handleImagesUpdate(p0 as ArrayList<EditorImage>?)
            7 -> handlePreviewListener(p0 as EditorImage?)
            else -> handleEditingFinished(p0 as Boolean)
        }
    }

    private fun handleProcessingState(isProcessing: Boolean) {
        with(activity) {
            binding.apply {
                // All three items are disabled while processing runs and enabled again when it
                // stops.
                toolbar.menu.findItem(R.id.crop_menu_item).isEnabled = !isProcessing
                toolbar.menu.findItem(R.id.photo_menu_item).isEnabled = !isProcessing
                toolbar.menu.findItem(R.id.done_menu_item).isEnabled = !isProcessing
            }
        }
    }

    private fun handleCaptureState(isCaptured: Boolean) {
        with(activity) {
            if (!isCaptured) {
                val intent = createCaptureIntent(useCamera)
                // createCaptureIntent can return null, and then nothing is launched; a true
                // argument does nothing at all.
                if (intent != null) {
                    captureLauncher.launch(intent)
                }
            }
        }
    }

    private fun handleImagesAvailable(hasImages: Boolean) {
        with(activity) {
            if (hasImages) {
                showImages()
            } else {
                binding.apply {
                    // INVISIBLE hides the list but keeps its layout space, and the crop item is
                    // hidden because there is no image to crop.
                    imagesRecycler.visibility = View.INVISIBLE
                    toolbar.menu.findItem(R.id.crop_menu_item).isVisible = false
                }
            }
        }
    }

    private fun handleImageSelected(img: EditorImage?) {
        activity.displayImage(img)
    }

    private fun handleCameraSettingsOption(option: InputPhotoOption) {
        with(activity) {
            // 0: take a photo, 1: pick one from the gallery.
            when (option.ordinal) {
                // Ordinals other than 0 and 1 do nothing.
                0 -> captureLauncher.launch(createCaptureIntent(true))
                1 -> imagePicker.launch(PickerRequests.imageRequest())
            }
        }
    }

    private fun handlePhotoMenuRequest(event: Int) {
        with(activity) {
            // The event value is ignored, and a new dialog is created on every request.
            val dialog = ChooseInputPhotoBottomSheetDialog()
            dialog.onSelectedOption = ImageEditorLambda(this, 4)
            dialog.show(supportFragmentManager, ChooseInputPhotoBottomSheetDialog::class.simpleName)
        }
    }

    private fun handleImagesUpdate(images: ArrayList<EditorImage>?) {
        images?.let { list ->
            with(activity) {
                // While there is no cropped image, the first image already in the view model is
                // selected, not the first of the incoming list. A null or empty view-model list
                // selects nothing.
                if (binding.cropImageView.getCroppedImage() == null) {
                    val imagesList = viewModel.images.value?.takeIf { it.isNotEmpty() }
                    imagesList?.run {
                        val img = firstOrNull()
                        img?.let { viewModel.selectImage(it) }
                    }
                }
                // The adapter is rebuilt on each update instead of being updated in place.
                imageEditorAdapter = ImageEditorAdapter(list, viewModel, onImageClick, onImageDelete)
                binding.imagesRecycler.adapter = imageEditorAdapter
                showImages()
            }
        }
    }

    private fun handlePreviewListener(img: EditorImage?) {
        with(activity) {
            // A null image leaves the description field unchanged.
            img?.let {
                binding.descriptionInput.setText(SpannableStringBuilder(it.description))
            }
        }
    }

    private fun handleEditingFinished(continueEditing: Boolean) {
        with(activity) {
            // True keeps editing and displays the first view-model image, or null when there is
            // none. False returns the view model's images under the "images" extra with RESULT_OK
            // and closes the activity.
            if (continueEditing) {
                showImages()
                val images = viewModel.images.value
                displayImage(images?.firstOrNull())
            } else {
                val intent = Intent()
                intent.putExtra("images", viewModel.images.value as Serializable?)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
