package app.bridge

import com.branelor.attachments.AttachmentsBottomSheetDialog

/**
 * The OK of the attachment sheet's instruction dialog (ShowInstructionCoroutine, kind 3): the sheet
 * goes on to the picker it was asked for (requestImagePicker, with the same callback and flag).
 */
class InstructionActionLambda(
    private val dialog: AttachmentsBottomSheetDialog,
    private val callback: (Any?) -> Unit,
    private val singleSelection: Boolean,
    val kind: Int
) : () -> Unit {
    override fun invoke() = dialog.requestImagePicker(callback, singleSelection)
}
