package app.chat.thread

import androidx.lifecycle.MutableLiveData
import app.bridge.DeviceResult

/**
 * The id of the user's message whose send failed last (ThreadCallback 1 schedules the thread's
 * sync); it also takes the thread's errors to show ([emit], showErrorCoroutine) and hands them to
 * [show].
 */
class ThreadErrorLiveData(private val show: suspend (DeviceResult) -> Unit) : MutableLiveData<String>() {
    suspend fun emit(error: DeviceResult) = show(error)
}
