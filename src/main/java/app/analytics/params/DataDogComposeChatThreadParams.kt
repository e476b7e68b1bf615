/*
 * DataDog parameters for composing a thread, defaulting to a Regular thread in Rooms.
 */
package app.analytics.params

data class DataDogComposeChatThreadParams(
    val classId: String,
    val threadType: String = "Regular",
    val productSection: String = "Rooms",
    val participants: String,
)
