/*
 * An immutable feed post with its author, status and images.
 */
package livefeed2

data class LiveFeed(
    val id :Long,
    val status : String ,
    val author : String,
    val timeAgo: String,
    val avatar :  String,
    val liveFeedImages: List<LiveFeedImage>

)
