/*
 * One page of live feed posts plus the total page count.
 */
package livefeed2

data class LiveFeedList(
    val liveFeed: List<LiveFeed>,
    val totalPages: Int
)
