/*
 * Emits a generic error result, with mobile set to false, into the view model's error stream.
 */
package app.chat.thread

import app.bridge.DeviceResult
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadViewModel

suspend fun showErrorCoroutine(viewModel: MessagesThreadViewModel) {
    viewModel.errorLiveData.emit(DeviceResult(id = R.string.error_generic, mobile = false))
}
