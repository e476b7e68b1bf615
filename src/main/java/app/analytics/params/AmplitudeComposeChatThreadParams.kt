/*
 * Amplitude event parameters for starting a chat thread; the room type defaults to classrooms.
 */
package app.analytics.params

data class AmplitudeComposeChatThreadParams(
    val roomId: String,
    val roomType: String = "classrooms",
    val threadId: String,
    val participants: String,
    val buildingId: String,
)
