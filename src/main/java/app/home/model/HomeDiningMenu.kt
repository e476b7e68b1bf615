/*
 * Holds one day's breakfast, lunch and dinner menu text.
 */
package app.home.model

data class HomeDiningMenu(
    val breakfast: String,
    val lunch: String,
    val dinner: String,
)
