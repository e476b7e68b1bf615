/*
 * Navigation action from the streams screen to announcement details, passing the id as a Bundle
 * string under "announcementId". Equality and hashing use only that id, so two instances with the
 * same id are equal.
 */
package streams

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.rooms.streams.R

class StreamsToAnnouncementDetailsDirections(
    val announcementId: String
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_streamsFragment_to_announcementDetailsFragment

    override fun equals(other: Any?) = this === other || (
            other is StreamsToAnnouncementDetailsDirections &&
                    announcementId == other.announcementId
            )

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("announcementId", announcementId)
        }

    override fun hashCode() = announcementId.hashCode()

    override fun toString() = "ActionStreamsFragmentToAnnouncementDetailsFragment(" +
            "announcementId=${announcementId})"
}
