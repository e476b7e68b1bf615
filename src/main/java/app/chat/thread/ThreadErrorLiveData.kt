package app.chat.thread

import androidx.lifecycle.MutableLiveData
import app.bridge.DeviceResult

/**
 * The id of the thread to sync after a failed send (ThreadCallback 1 schedules the sync); it also
 * takes the thread's errors to show ([emit], showErrorCoroutine) and hands them to
 * [show].
 */
class ThreadErrorLiveData(private val show: suspend (DeviceResult) -> Unit) : MutableLiveData<String>() {
    suspend fun emit(error: DeviceResult) = show(error)
}
