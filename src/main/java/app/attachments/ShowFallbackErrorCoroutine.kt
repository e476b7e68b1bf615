/*
 * Posts a different fixed error resource id through the same errorLiveData as showError.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

internal suspend fun AttachmentsBottomSheetDialog.showFallbackError() {
    val viewModel = this.viewModel
    viewModel.errorLiveData.postValue(2132017490)
}
