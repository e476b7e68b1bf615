/*
 * Maps a fetched ward stream into the detail view model's UI state and copies the class and ward
 * names from the fetch result onto the model.
 */
package app.announcements.ui

import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel
import stream.StreamAnnouncementUi
import streams.fetch.StreamSuccess
import streams.fetch.WardStreamResult

class AnnouncementItemRefresh(
    private val viewModel: AnnouncementDetailViewModel,
    private val item: WardStreamResult,
) {
    fun refresh() {
        viewModel.uiState.value =
            (viewModel.postMapper.mapPost((item as StreamSuccess).stream) as StreamAnnouncementUi).also {
                it.className = item.className
                it.wardName = item.wardName
            }
    }
}
