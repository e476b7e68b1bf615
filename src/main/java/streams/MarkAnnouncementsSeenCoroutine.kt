/*
 * Periodically hands the view model's active listeners to a background job that marks their
 * announcements as seen. After a first three-second wait, each pass enqueues one
 * OneTimeWorkRequest with the listeners' announcement ids and the selected class id. It then
 * clears the listeners so the same ids are not sent again. Passes repeat every three seconds while
 * the scope stays active.
 */
package streams

import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class MarkAnnouncementsSeenCoroutine(private val viewModel: StreamsViewModel) {

    suspend fun run(scope: CoroutineScope) {
        if (scope.isActive) {
            delay(3_000)
            // One pass always runs before the first check. After that, the wait happens inside the
            // loop condition, and only while the scope is active.
            do {
                viewModel.apply {
                    if (activeListeners.isNotEmpty()) {
                        val pairs = arrayOf(
                            Pair("announcementIds", activeListeners.map { it.announcement.id }.toTypedArray()),
                            Pair("classId", classesRepository.selectedClass.value.data.id),
                        )

                        val inputData = workDataOf(*pairs)

                        val requestBuilder = OneTimeWorkRequest.Builder(MarkAnnouncementsAsSeenWorker::class.java)
                        requestBuilder.setInputData(inputData)
                        val request = requestBuilder.build()

                        workManager.enqueue(request)
                        activeListeners.clear()
                    }
                }
            } while (scope.isActive.also { if (it) delay(3_000) })
        }
    }
}
