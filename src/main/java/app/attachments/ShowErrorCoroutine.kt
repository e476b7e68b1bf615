package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

internal suspend fun AttachmentsBottomSheetDialog.showError() {
    val viewModel = this.viewModel
    val string = resources.getString(2132017491)
    // Posts the message to the view model's error channel instead of showing it directly.
    viewModel.errorLiveData.postValue(string)
}
