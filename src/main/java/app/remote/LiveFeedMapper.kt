package app.remote

import app.extensions.isTrue
import app.pagination2.PageNumberParser
import com.branelor.media.settings.provider.repository.remote.retrofit.models.CreateDeviceResponse
import livefeed2.LiveFeed
import livefeedmodel.LiveFeedAttachment
import livefeedmodel.LiveFeedItem
import app.data.entity.DeviceEntity
import app.data.entity.GroupEntity
import notification.DeviceState
import notification.NotificationGroup

/**
 * Mapping helpers of the live feed: the meta mapper reads the page count of a response, and
 * [convert] turns posts into list items.
 */
class LiveFeedMapper(val metaMapper: PageNumberParser) {

    /** The avatar's initials are drawn from the author's name, so the name is handed on. */
    fun convert(feeds: List<LiveFeed>): List<LiveFeedItem> =
        feeds.map { feed ->
            LiveFeedItem(
                id = feed.id,
                title = feed.author,
                subtitle = feed.timeAgo,
                description = feed.status,
                avatarUrl = feed.avatar,
                initials = feed.author,
                images = feed.liveFeedImages.map { it.url },
                attachments = feed.liveFeedImages.map {
                    LiveFeedAttachment(it.id, it.url, it.altText, it.width, it.height)
                },
            )
        }

    /** The device the push service registered, stamped now; null when the reply names no device id. */
    internal fun mapToDeviceState(response: CreateDeviceResponse): DeviceState? {
        val id = response.data?.id ?: return null
        return DeviceState(id, response.data.notificationsEnabled.isTrue(), System.currentTimeMillis())
    }

    /** The stored push device as DeviceRepository caches it. */
    fun toDevice(entity: DeviceEntity): DeviceState =
        DeviceState(entity.deviceId, entity.notificationsEnabled, entity.timestamp)

    fun toDeviceEntity(device: DeviceState): DeviceEntity =
        DeviceEntity(deviceId = device.id, notificationsEnabled = device.notificationsEnabled, timestamp = device.timestamp)

    fun toGroupEntities(groups: List<NotificationGroup>): List<GroupEntity> =
        groups.map { GroupEntity(it.id, it.isSubscribed) }
}
