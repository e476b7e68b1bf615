/*
 * Applies a loaded announcement model to the detail fragment. It swaps the progress indicator for
 * the scroll content, fills the attachments adapter, binds the header and subtitle, and ties
 * toolbar menu clicks to this item.
 */
package app.announcements.ui

import android.view.View
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import stream.StreamAnnouncementUi

class AnnouncementDetailObserver(
    private val fragment: AnnouncementDetailFragment,
) : Function1<StreamAnnouncementUi, Unit> {
    override fun invoke(uiModel: StreamAnnouncementUi) {
        with(fragment) {
            binding.progress.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.item = uiModel

            // With no attachments the adapter is left unchanged rather than cleared, so it keeps
            // any earlier list.
            if (uiModel.attachments.isNotEmpty()) {
                adapter.attachments = uiModel.attachments
                adapter.notifyDataSetChanged()
            }

            bindHeader(uiModel.header)
            // Ward "North" and class "7B" give "North | 7B". A null or empty ward gives just "7B".
            binding.subtitle = if (!uiModel.wardName.isNullOrEmpty())
                "${uiModel.wardName} | ${uiModel.className}"
            else
                uiModel.className

            binding.toolbar.setOnMenuItemClickListener { onItemClick(uiModel) }
        }
    }
}
