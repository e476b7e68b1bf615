/*
 * An immutable feed image with its URL, alt text and size.
 */
package livefeed2

data class LiveFeedImage(
    val id :Long,
    val url : String,
    val altText : String,
    val height :  Int,
    val width : Int
)
