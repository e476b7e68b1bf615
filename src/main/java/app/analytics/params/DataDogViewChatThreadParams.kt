/*
 * DataDog parameters for viewing a thread; the product section defaults to Rooms.
 */
package app.analytics.params

data class DataDogViewChatThreadParams(
    val classId: String,
    val threadId: String,
    val threadType: String,
    val productSection: String = "Rooms",
)
