/*
 * One home event, listed in HomeFeedUI.events, with its dates and time interval held as strings.
 */
package app.home.model2

data class HomeEventUI(
    val id: Long,
    val title: String,
    val venue: String,
    val allDay: Boolean,
    val startDate: String,
    val endDate: String,
    val timeInterval: String,
    val customSectionId: Long
)
