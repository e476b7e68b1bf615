package app.announcements.ui

import android.view.View
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.rooms.streams.ui.models.StreamListItemUI

class AnnouncementDetailObserver(
    private val fragment: AnnouncementDetailFragment,
) : Function1<StreamListItemUI.AnnouncementUI, Unit> {
    /**
     * Swaps the progress view for the content, then binds the announcement into the fragment's
     * views.
     */
    override fun invoke(uiModel: StreamListItemUI.AnnouncementUI) {
        with(fragment) {
            binding.progress.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
            binding.item = uiModel

            // With no attachments the adapter keeps whatever list it already holds.
            if (uiModel.attachments.isNotEmpty()) {
                adapter.attachments = uiModel.attachments
                adapter.notifyDataSetChanged()
            }

            bindHeader(uiModel.header)
            // The ward name prefixes the class name only when it is present and non-empty.
            binding.subtitle = if (!uiModel.wardName.isNullOrEmpty())
                "${uiModel.wardName} | ${uiModel.className}"
            else
                uiModel.className

            binding.toolbar.setOnMenuItemClickListener { onItemClick(uiModel) }
        }
    }
}
