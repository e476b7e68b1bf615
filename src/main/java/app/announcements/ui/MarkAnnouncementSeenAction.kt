/*
 * Loads the announcement's ward stream, refreshes the detail UI, then queues a one-off background
 * job that marks the announcement as seen for its class. A StreamError result produces neither a
 * UI update nor a work request.
 */
package app.announcements.ui

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.withContext
import streams.fetch.StreamError
import streams.fetch.StreamSuccess

class MarkAnnouncementSeenAction(
    private val viewModel: AnnouncementDetailViewModel,
    private val announcementId: String,
) {
    suspend fun execute() {
        when (val item = viewModel.wardStreamFetcher.fetchWardStream(announcementId)) {
            is StreamSuccess -> {
                // Only the UI-state write is switched to the main dispatcher. The classId read and
                // the enqueue that follow run back on the caller's context.
                withContext(viewModel.dispatcher.main) {
                    AnnouncementItemRefresh(viewModel, item).refresh()
                }

                // The class id comes from the fetched stream, so work is queued only after a
                // successful load.
                val classId = item.stream.classId

                // The worker's input data holds the id as a one-element String array under
                // "announcementIds", together with the class id.
                viewModel.workManager.enqueue(
                    OneTimeWorkRequestBuilder<MarkAnnouncementsAsSeenWorker>()
                        .setInputData(
                            workDataOf(
                                "announcementIds" to listOf(announcementId).toTypedArray(),
                                "classId" to classId,
                            )
                        )
                        .build()
                )
            }

            is StreamError -> { /* no-op */ }
        }
    }
}
