/*
 * DataDog parameters for viewing a class's messages section, defaulting to Rooms.
 */
package app.analytics.params

data class DataDogViewMessagesSectionParams(
    val classId: String,
    val productSection: String = "Rooms",
)
