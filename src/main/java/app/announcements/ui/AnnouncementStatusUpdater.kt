/*
 * Fetches one post by the announcement's id and type and publishes its link through the view
 * model's post event. This happens only when the result is PostSuccess; any other result is
 * dropped.
 */
package app.announcements.ui

import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import com.branelor.rooms.streams.ui.models.StreamListItemUI
import streams.fetch.PostSuccess

class AnnouncementStatusUpdater(
    private val viewModel: AnnouncementDetailViewModel,
    private val announcement: StreamListItemUI.AnnouncementUI,
) {
    suspend fun update() {
        // The service receives the type as the enum constant's name string.
        viewModel.streamsService.fetchStreamPost(announcement.id, announcement.type.name).let {
            if (it is PostSuccess)
                viewModel.postEvent.value = it.post.link
        }
    }
}
