/*
 * One dining menu as three texts; HomeFeedUI keeps a list of them.
 */
package app.home.model2

data class HomeDiningMenuUI(
    val breakfast: String,
    val lunch: String,
    val dinner: String
)
