/*
 * Posts one fixed error resource id to errorLiveData, which postValue allows from any thread.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

internal suspend fun AttachmentsBottomSheetDialog.showError() {
    val viewModel = this.viewModel
    viewModel.errorLiveData.postValue(2132017491)
}
