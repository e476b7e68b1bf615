package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

internal suspend fun AttachmentsBottomSheetDialog.showFallbackError() {
    val viewModel = this.viewModel
    val string = resources.getString(2132017490)
    // Same as showError but with a different message resource.
    viewModel.errorLiveData.postValue(string)
}
