/*
 * Serves as one callback class for the attachments sheet, where the mode decides both how the
 * incoming value is cast and what is done with it. The public invoke casts the value and hands it
 * to a private overload for a list, a string or a Boolean, except mode 7, which it handles inline.
 * Each overload switches on mode again, so the caller must send the value type that matches the
 * mode or the cast throws ClassCastException.
 */
package app.attachments

import app.ui2.showSnackbarForResource
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.imageeditor.ImageEditorActivity

// The mode picks the handler: 0-1 open the image picker, 2-3 add a link,
// 7 shows upload progress, all others take a Boolean state.
class AttachmentsCallbackLambda(
    private val attachmentsDialog: AttachmentsBottomSheetDialog,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Modes 4 to 6 dereference b with !!, so a null value throws NullPointerException there.
     */
    private fun invoke(b: Boolean?) {
        when (mode) {
            4 -> {
                // True dismisses the sheet; false leaves it open.
                if (b!!) {
                    attachmentsDialog.dismiss()
                }
            }
            5 -> {
                // Buttons stay enabled only while b is false; true disables both.
                attachmentsDialog.binding.tertiaryButton.setEnabled(!b!!)
                attachmentsDialog.binding.quaternaryButton.setEnabled(!b)
            }
            6 -> {
                attachmentsDialog.binding.fifthButton.setEnabled(!b!!)
                attachmentsDialog.binding.primaryButton.setEnabled(!b)
            }
            else -> {
                // Any non-null value, true or false alike, disables all six buttons and replaces
                // the title; the value itself is never read.
                if (b != null) {
                    attachmentsDialog.binding.fifthButton.setEnabled(false)
                    attachmentsDialog.binding.primaryButton.setEnabled(false)
                    attachmentsDialog.binding.sixthButton.setEnabled(false)
                    attachmentsDialog.binding.secondaryButton.setEnabled(false)
                    attachmentsDialog.binding.tertiaryButton.setEnabled(false)
                    attachmentsDialog.binding.quaternaryButton.setEnabled(false)
                    attachmentsDialog.binding.titleText.setText(attachmentsDialog.resources.getString(2132017607))
                }
            }
        }
    }

    /**
     * Both branches build the same Link2, so modes 2 and 3 add a URL identically.
     */
    private fun invoke(url: String) {
        when (mode) {
            2 -> {
                attachmentsDialog.viewModel.addLink(Link2(url))
            }
            else -> {
                attachmentsDialog.viewModel.addLink(Link2(url))
            }
        }
    }

    private fun invoke(list: List<*>) {
        when (mode) {
            // Mode 0 ignores the list and opens the editor with an empty list and a count of 1.
            0 -> {
                val launcher = attachmentsDialog.imageLauncher
                val altDescriptionRequired =
                    attachmentsDialog.requireArguments().getBoolean("alt_description_required", true)
                val intent = ImageEditorActivity.newIntent(
                    attachmentsDialog,
                    false,
                    false,
                    true,
                    ArrayList<Any?>(),
                    1,
                    altDescriptionRequired
                )
                launcher.launch(intent)
            }
            else -> {
                val imageSelectorLauncher = attachmentsDialog.imageLauncher
                // With 3 slots left, flag1 is true and n is 3; with 1 slot left, flag1 is false
                // and n is 1.
                val flag1 = attachmentsDialog.viewModel.remainingSlots() > 1
                val flag2 = !list.isEmpty()
                val n = attachmentsDialog.viewModel.remainingSlots()
                val arrayList = ArrayList<Any?>()
                // The elements are copied into a new ArrayList, the type newIntent takes here.
                arrayList.addAll(list)
                val altDescriptionRequired =
                    attachmentsDialog.requireArguments().getBoolean("alt_description_required", true)
                val intent2 = ImageEditorActivity.newIntent(
                    attachmentsDialog,
                    flag2,
                    flag1,
                    false,
                    arrayList,
                    n,
                    altDescriptionRequired
                )
                imageSelectorLauncher.launch(intent2)
            }
        }
    }

    override fun invoke(`object`: Any?) {
        when (mode) {
            0 -> {
                invoke(`object` as List<*>)
            }
            1 -> {
                invoke(`object` as List<*>)
            }
            2 -> {
                invoke(`object` as String)
            }
            3 -> {
                invoke(`object` as String)
            }
            4 -> {
                invoke(`object` as Boolean?)
            }
            5 -> {
                invoke(`object` as Boolean?)
            }
            6 -> {
                invoke(`object` as Boolean?)
            }
            7 -> {
                // A null integer throws only when a decor view exists, because the !! sits inside
                // that check.
                val integer = `object` as Int?
                attachmentsDialog.binding.titleText.setText(
                    attachmentsDialog.viewModel.progressLiveData.value as CharSequence?
                )
                // The decor view is null when the dialog or its window is gone, and the snackbar
                // is then skipped.
                val decorView = attachmentsDialog.dialog?.window?.decorView
                if (decorView != null) {
                    decorView.showSnackbarForResource(integer!!, true)
                }
                // Restores cancelability, which uploadSelectedFiles turns off before processing an
                // item.
                attachmentsDialog.isCancelable = true
            }
            else -> {
                // Unknown modes reach the Boolean handler's last branch.
                invoke(`object` as Boolean?)
            }
        }
    }
}
