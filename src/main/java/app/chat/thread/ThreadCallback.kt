package app.chat.thread

import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import java.io.File
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.worker.MessageThreadWorker

/**
 * Single callback class whose behaviour is selected by kind; each branch casts the argument to the
 * type it expects, so a mismatched kind and value fails with a ClassCastException.
 */
class ThreadCallback(
    private val fragment: MessagesThreadFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { // state of the message thread worker
                val info = p1 as WorkInfo
                // Only FAILED triggers a refresh; success and intermediate states leave the thread
                // as it is.
                if (info.state == WorkInfo.State.FAILED) {
                    fragment.viewModel.refreshThread()
                }
            }
            1 -> { // schedules the thread worker for a message and watches its state
                val messageId = p1 as String?
                val request = OneTimeWorkRequestBuilder<MessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to messageId))
                    .build()
                fragment.workManager.enqueue(request)
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed even if the work is still running; its updates go to kind 0.
                fragment.workManager.getWorkInfoByIdLiveData(request.id)
                    .observe(fragment.viewLifecycleOwner, Observer<WorkInfo?>(ThreadCallback(fragment, 0)))
            }
            else -> { // recorded audio file
                val file = p1 as File
                fragment.viewModel.recordingMutableLiveData.setValue(file)
            }
        }
    }

}
