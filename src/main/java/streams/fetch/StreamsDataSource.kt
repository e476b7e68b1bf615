package streams.fetch

import app.home.feed.FeatureDelegate
import app.result.Success
import api.StreamsApi

/** The streams calls that background work makes: marking announcements seen. */
class StreamsDataSource(
    private val streamsRepository: FeatureDelegate,
) {
    /**
     * Marks each of [announcementIds] seen by the signed-in user, one call a post; returns the ids
     * the server accepted.
     */
    suspend fun markAnnouncementsAsSeen(announcementIds: List<String>): List<String> =
        announcementIds.filter { id ->
            streamsCall { (streamsRepository.delegate as StreamsApi).fetchWardStream(id, null) } is Success
        }
}
