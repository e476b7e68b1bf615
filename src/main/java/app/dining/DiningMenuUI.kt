/*
 * Immutable value holding three meal strings and three date strings under an id.
 */
package app.dining

data class DiningMenuUI(
    val id: Long,
    val breakfast: String,
    val lunch: String,
    val dinner: String,
    val dayOfWeek: String,
    val month: String,
    val dayOfMonth: String,
)
