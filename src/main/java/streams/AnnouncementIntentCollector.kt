package streams

import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import com.branelor.rooms.streams.ui.StreamsFragment
import streams.model.StreamUiModel

/** Drives the RecyclerView adapter from the paging flow and kicks off deep-link navigation. */
class AnnouncementIntentCollector(private val fragment: StreamsFragment) {
    /**
     * Submits each paging emission to the adapter, then, if the fragment arguments carry an
     * announcementId, clears them and navigates to the announcement details.
     */
    suspend fun run(value: PagingData<StreamUiModel>) {
        // Suspends while the adapter shows this generation, until the stream reloads (it does as the
        // fragment starts: the selected class's observer resets it), so navigation follows the first data.
        fragment.adapter.submitData(value)
        val bundle = fragment.arguments
        val announcementId = bundle?.getString("announcementId")
        if (announcementId != null) {
            // Clearing the arguments before navigating stops later emissions or a back return from
            // opening the details again.
            fragment.arguments?.clear()
            val action = StreamsToAnnouncementDetailsDirections(announcementId)
            fragment.findNavController().navigate(action)
        }
    }
}
