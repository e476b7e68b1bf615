package workers

import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker

/**
 * The work of [MarkAnnouncementsAsSeenWorker]: marks the announcements named in its input
 * ("announcementIds") seen; a request without ids does nothing.
 */
suspend fun MarkAnnouncementsAsSeenBlock(worker: MarkAnnouncementsAsSeenWorker) {
    val ids = worker.inputData.getStringArray("announcementIds")?.toList().orEmpty()
    if (ids.isNotEmpty()) {
        worker.useCase.markAnnouncementsAsSeen(ids)
    }
}
