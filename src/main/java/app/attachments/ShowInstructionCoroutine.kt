/*
 * Shows an instruction dialog whose second text depends on whether the view model reports a
 * subscription. The dialog's action is an InstructionActionLambda carrying the sheet, the caller's
 * callback and the selection flag. The subscription check must finish first, since it picks that
 * string.
 */
package app.attachments

import app.bridge.InstructionActionLambda
import app.ui2.UiHelpers
import com.branelor.attachments.AttachmentsBottomSheetDialog

internal suspend fun AttachmentsBottomSheetDialog.showInstruction(
    callback: (Any?) -> Unit,
    singleSelection: Boolean
) {
    val isSubscribed = viewModel.checkSubscription()
    val fragmentManager = childFragmentManager
    val string = requireContext().getString(2132017578)
    val string2 = requireContext().getString(
        if (isSubscribed) 2132017715 else 2132017946
    )
    val actionLambda = InstructionActionLambda(this, callback, singleSelection, 3)
    UiHelpers.showInstructionDialog(
        fragmentManager,
        string,
        string2,
        2132017181,
        2132017402,
        actionLambda,
        null,
        321
    )
}
